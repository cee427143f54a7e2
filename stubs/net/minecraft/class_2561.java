// Stand-in for the game's chat text (class_2561): a string and its colour.
package net.minecraft;

import java.util.function.UnaryOperator;

public class class_2561 {
    public final String string;
    public class_124 color;

    private class_2561(String string) {
        this.string = string;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    public class_2561 method_27694(UnaryOperator<Style> styler) {
        color = styler.apply(new Style(color)).color;
        return this;
    }

    public record Style(class_124 color) {
        public Style method_10977(class_124 color) {
            return new Style(color);
        }
    }
}
