// Stand-in for the game's client (class_310): the one instance, its player, window and text renderer.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** The player; null outside a world. Any object stands for it here. */
    public Object field_1724;
    public final TextRenderer field_1772 = new TextRenderer();
    /** The game's own frame rate, shown on the F3 screen. */
    public int fps = 60;
    private final Window window = new Window();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public Window method_22683() {
        return window;
    }

    /** The game window, scaled to 320 by 240. */
    public static class Window {
        public int method_4486() {
            return 320;
        }

        public int method_4502() {
            return 240;
        }
    }

    /** The text renderer, 6 pixels to a character. */
    public static class TextRenderer {
        public int method_1727(String text) {
            return text.length() * 6;
        }
    }
}
