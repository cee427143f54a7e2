// Stand-in for the game's draw context (class_332): records what is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** Each text drawn, with its x, y, colour and shadow, for the game to show. */
    public final List<String> drawn = new ArrayList<>();

    public void method_51433(class_310.TextRenderer renderer, String text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("%s at %d,%d colour %08X%s", text, x, y, color, shadow ? " with shadow" : ""));
    }
}
