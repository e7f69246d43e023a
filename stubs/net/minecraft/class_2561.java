// Stand-in for Minecraft's text: method_43473 an empty one, method_43470 a literal.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_5250 method_43473() {
        return new class_5250("");
    }

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }
}
