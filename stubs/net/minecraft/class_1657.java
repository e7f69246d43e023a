// Stand-in for Minecraft's player: its name (method_5477) is its display name (method_5476).
package net.minecraft;

public record class_1657(String name) {
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_2561 method_5476() {
        return method_5477();
    }
}
