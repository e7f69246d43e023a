// Stand-in for Minecraft's mutable text: its string and style, then the texts appended to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    public final String text;
    /**
     * Only a colour is kept, unlike Minecraft's style, which also holds formatting and click
     * events.
     */
    public class_2583 style = new class_2583(null);
    public final List<class_2561> siblings = new ArrayList<>();

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27693(String literal) {
        return method_10852(class_2561.method_43470(literal));
    }

    public class_5250 method_27694(UnaryOperator<class_2583> change) {
        style = change.apply(style);
        return this;
    }

    @Override
    public String getString() {
        return text + String.join("", siblings.stream().map(class_2561::getString).toList());
    }
}
