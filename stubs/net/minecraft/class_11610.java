// Stand-in for the game's F3 screen FPS entry (class_11610).
package net.minecraft;

public class class_11610 {
    /** Adds the game's own FPS line. */
    public void method_72751(class_11630 lines, class_1937 world, class_2818 clientChunk, class_2818 chunk) {
        lines.method_72745(class_310.method_1551().fps + " fps");
    }
}
