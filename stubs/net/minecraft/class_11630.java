// Stand-in for the game's F3 screen lines (class_11630).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11630 {
    public final List<String> lines = new ArrayList<>();

    public void method_72745(String line) {
        lines.add(line);
    }
}
