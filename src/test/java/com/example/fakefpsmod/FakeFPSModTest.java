package com.example.fakefpsmod;

import static example.GameExample.chat;
import static example.GameExample.f3;
import static example.GameExample.frame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import example.GameExample;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;

/** Starts the mod as the example does; the build runs this in target/, so config/ lands there. */
class FakeFPSModTest {
    private static final Path CONFIG = Path.of("config/fakefpsmod.json");
    private static final String DEFAULTS = "{min_fps: 360, max_fps: 540, position: top_center, fake_f3: true}";

    /** Writes the config file, or deletes it when null, and starts the mod. */
    private static void start(String config) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        if (config == null) Files.deleteIfExists(CONFIG);
        else Files.writeString(CONFIG, config);
        GameExample.start();
    }

    private static void assertSaved(String expected) throws Exception {
        assertEquals(JsonParser.parseString(expected), JsonParser.parseString(Files.readString(CONFIG)));
    }

    @Test
    void startWritesDefaultsKeepsLoadedValuesAndFallsBackOnABadFile() throws Exception {
        start(null);
        assertSaved(DEFAULTS);
        start("{max_fps: 700, position: bottom_left}");
        assertSaved("{min_fps: 360, max_fps: 700, position: bottom_left, fake_f3: true}");
        start("[1]");
        assertSaved(DEFAULTS);
    }

    @Test
    void overlayDrawsAtThePositionReachesMinEqualToMaxAndNeedsAPlayer() throws Exception {
        start(null);
        frame();
        chat("fakefps max 400");
        chat("fakefps min 400");
        Thread.sleep(852);
        assertEquals(List.of("[400 FPS] at 133,20 colour FFFFFFFF with shadow"), frame());
        class_310.method_1551().field_1724 = null;
        assertEquals(List.of(), frame());
    }

    @Test
    void minAndMaxAreSavedAndRefusedOutOfOrder() throws Exception {
        start(null);
        assertEquals(List.of("[green] min_fps set to 400"), chat("fakefps min 400"));
        assertEquals(List.of("[green] max_fps set to 450"), chat("fakefps max 450"));
        assertEquals(List.of("[red] min_fps cannot exceed max_fps (450)"), chat("fakefps min 451"));
        assertEquals(List.of("[red] max_fps cannot be less than min_fps (400)"), chat("fakefps max 399"));
        assertEquals(List.of("[red] Integer must not be less than 1, found 0"), chat("fakefps min 0"));
        assertSaved("{min_fps: 400, max_fps: 450, position: top_center, fake_f3: true}");
    }

    @Test
    void positionIsSavedLowerCaseRefusedWhenUnknownAndSuggested() throws Exception {
        start(null);
        assertEquals(List.of("[green] position set to bottom_right"), chat("fakefps position BOTTOM_Right"));
        assertTrue(frame().get(0).endsWith(" at 261,220 colour FFFFFFFF with shadow"));
        String valid = "top_left, top_right, top_center, bottom_left, bottom_right, bottom_center";
        assertEquals(List.of("[red] Invalid position. Valid: " + valid), chat("fakefps position middle"));
        assertSaved("{min_fps: 360, max_fps: 540, position: bottom_right, fake_f3: true}");
        assertEquals(valid, String.join(", ", GameExample.dispatcher.getCompletionSuggestions("fakefps position ", null)));
    }

    @Test
    void f3IsSavedAndSwitchesTheDebugLine() throws Exception {
        start(null);
        String drawn = frame().get(0);
        assertEquals(List.of(drawn.substring(1, drawn.indexOf(' ')) + " fps T: inf"), f3());
        assertEquals(List.of("[green] fake_f3 set to false"), chat("fakefps f3 false"));
        assertSaved("{min_fps: 360, max_fps: 540, position: top_center, fake_f3: false}");
        assertEquals(List.of("60 fps"), f3());
    }

    @Test
    void statusShowsTheFourSettings() throws Exception {
        start("{min_fps: 100, max_fps: 200, position: top_left, fake_f3: false}");
        assertEquals(List.of("[yellow] [FakeFPS] min=100 max=200 position=top_left fake_f3=false"), chat("fakefps status"));
    }
}
