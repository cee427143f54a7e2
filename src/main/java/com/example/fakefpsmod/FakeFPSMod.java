/*
 * Draws a fluctuating fake frame-rate counter on the HUD, registers client commands to tune it,
 * and keeps its settings in a JSON file. Settings live in static fields. loadConfig fills them
 * once at startup, the /fakefps subcommands change them, and saveConfig writes them back after
 * each change. The HUD callback also acts as the simulation clock. On each render it checks
 * elapsed wall time, and about every 0.55–0.85 s it moves currentFakeFps toward a random target,
 * adding dips and jitter, before drawing the value. currentFakeFps and fakeF3 are public so the
 * debug-screen mixin shows the same number.
 */
package com.example.fakefpsmod;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class FakeFPSMod implements ClientModInitializer {

    /**
     * The path is relative, so it resolves against the process working directory; saveConfig
     * creates the parent folder before writing.
     */
    private static final File CONFIG_FILE = new File("config/fakefpsmod.json");
    private static final List<String> VALID_POSITIONS = Arrays.asList(
            "top_left", "top_right", "top_center",
            "bottom_left", "bottom_right", "bottom_center"
    );
    /**
     * One shared generator feeds the initial value, targets, dip sizes, steps and noise.
     */
    private static final Random random = new Random();

    private static int minFps = 360;
    private static int maxFps = 540;
    private static String position = "top_center";
    /**
     * FpsDebugHudEntryMixin reads this on every call to decide whether to replace its line.
     */
    public static boolean fakeF3 = true;

    /**
     * Only the HUD callback writes this after startup; the mixin shows whatever value it last left
     * here.
     */
    public static int currentFakeFps = 420;
    private static int targetFps = 420;
    /**
     * Millisecond timestamps and intervals for three independent timers: value updates, target
     * changes and dip bursts. A zero interval marks a timer that has not fired yet.
     */
    private static long lastUpdateTime = 0;
    private static long nextUpdateInterval = 700; // 0.7s
    private static long lastTargetChangeTime = 0;
    private static long nextTargetChangeInterval = 0;
    private static long lastDipTime = 0;
    private static long nextDipInterval = 0;
    /**
     * Each update with dips remaining spends one dip instead of stepping toward the target.
     */
    private static int dipCyclesRemaining = 0;

    @Override
    public void onInitializeClient() {
        // The config must load first so that the starting value uses the saved range.
        loadConfig();
        // nextInt needs a positive bound, and Math.max(1, ...) keeps it at least 1. With 360 and
        // 540 the bound is 181, giving a value from 360 to 540 inclusive.
        currentFakeFps = minFps + random.nextInt(Math.max(1, maxFps - minFps + 1));
        // Starting exactly at the target means there is no visible ramp before the first target
        // change.
        targetFps = currentFakeFps;

        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            class_310 client = class_310.method_1551();
            // While client.field_1724 is null, both the simulation and the drawing are skipped, so
            // the timers do not advance.
            if (client.field_1724 == null) return;

            long now = System.currentTimeMillis();
            // This limits the simulation to one update per interval even though the callback runs
            // every frame.
            if (now - lastUpdateTime > nextUpdateInterval) {
                nextUpdateInterval = 550 + random.nextInt(301); // 0.55–0.85s

                // The zero check makes the first update always pick a target; after that, a new
                // target is drawn 8–15 s after the last one.
                if (nextTargetChangeInterval == 0 || now - lastTargetChangeTime > nextTargetChangeInterval) {
                    targetFps = minFps + random.nextInt(Math.max(1, maxFps - minFps + 1));
                    nextTargetChangeInterval = 8000 + random.nextInt(7001); // 8–15s
                    lastTargetChangeTime = now;
                }

                // The same zero check starts a burst of dips on the very first update, then
                // repeats one every 20–40 s.
                if (nextDipInterval == 0 || now - lastDipTime > nextDipInterval) {
                    dipCyclesRemaining = 1 + random.nextInt(2); // 1–2 dips
                    nextDipInterval = 20000 + random.nextInt(20001); // every 20–40s
                    lastDipTime = now;
                }

                int noise = random.nextInt(7) - 3; // jitter -3 to +3

                // While dips remain, the value only drops and gets no noise. For example, 400 with
                // a dip of 20 becomes 380, and 370 with a dip of 30 becomes 340, which the clamp
                // below raises back to a min of 360.
                if (dipCyclesRemaining > 0) {
                    int dip = 15 + random.nextInt(21); // 15–35 drop
                    currentFakeFps -= dip;
                    dipCyclesRemaining--;
                } else {
                    // A step never overshoots: at 420 heading for 425 with a step of 10, Math.min
                    // caps the result at 425. Noise is then added even at the target, so the value
                    // keeps wandering by up to 3. For example, 420 toward 500 with step 10 and
                    // noise −2 gives 428.
                    int step = 8 + random.nextInt(5); // 8–12 steps toward target
                    if (currentFakeFps < targetFps) {
                        currentFakeFps = Math.min(currentFakeFps + step, targetFps);
                    } else if (currentFakeFps > targetFps) {
                        currentFakeFps = Math.max(currentFakeFps - step, targetFps);
                    }
                    currentFakeFps += noise;
                }

                // The clamp keeps every update, dipped or stepped, inside the configured range.
                currentFakeFps = Math.max(minFps, Math.min(maxFps, currentFakeFps));
                lastUpdateTime = now;
            }

            String text = "[" + currentFakeFps + " FPS]";
            int screenWidth = client.method_22683().method_4486();
            int screenHeight = client.method_22683().method_4502();
            // The text width is needed so the right-aligned and centred placements can subtract it
            // from the screen width.
            int textWidth = client.field_1772.method_1727(text);

            int x = 5, y = 5;
            // Lower-casing lets a config value in any case match. An unrecognised string falls
            // through to the default, which places the text top-left at (5, 5).
            switch (position.toLowerCase()) {
                case "top_right": x = screenWidth - textWidth - 5; y = 5; break;
                case "top_center": x = screenWidth / 2 - textWidth / 2; y = 20; break;
                case "bottom_right": x = screenWidth - textWidth - 5; y = screenHeight - 20; break;
                case "bottom_left": x = 5; y = screenHeight - 20; break;
                case "bottom_center": x = screenWidth / 2 - textWidth / 2; y = screenHeight - 60; break;
                case "top_left": default: x = 5; y = 5; break;
            }

            drawContext.method_51433(client.field_1772, text, x, y, 0xFFFFFFFF, true);
        });

        // Each setter subcommand validates its input, assigns the static field, saves the whole
        // config and reports back. Returning 0 marks a rejected value and 1 a success.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommandManager.literal("fakefps")
                        .then(ClientCommandManager.literal("min")
                                .then(ClientCommandManager.argument("value", IntegerArgumentType.integer(1))
                                        .executes(ctx -> {
                                            int val = IntegerArgumentType.getInteger(ctx, "value");
                                            // An equal min and max is allowed and pins the value;
                                            // integer(1) already rejects anything below 1.
                                            if (val > maxFps) {
                                                ctx.getSource().sendError(class_2561.method_43470("min_fps cannot exceed max_fps (" + maxFps + ")")
                                                        .method_27694(s -> s.method_10977(class_124.field_1061)));
                                                return 0;
                                            }
                                            minFps = val;
                                            saveConfig();
                                            ctx.getSource().sendFeedback(class_2561.method_43470("min_fps set to " + minFps)
                                                    .method_27694(s -> s.method_10977(class_124.field_1060)));
                                            return 1;
                                        })))
                        .then(ClientCommandManager.literal("max")
                                .then(ClientCommandManager.argument("value", IntegerArgumentType.integer(1))
                                        .executes(ctx -> {
                                            int val = IntegerArgumentType.getInteger(ctx, "value");
                                            // This mirrors the min check, so the two commands
                                            // together keep min no greater than max.
                                            if (val < minFps) {
                                                ctx.getSource().sendError(class_2561.method_43470("max_fps cannot be less than min_fps (" + minFps + ")")
                                                        .method_27694(s -> s.method_10977(class_124.field_1061)));
                                                return 0;
                                            }
                                            maxFps = val;
                                            saveConfig();
                                            ctx.getSource().sendFeedback(class_2561.method_43470("max_fps set to " + maxFps)
                                                    .method_27694(s -> s.method_10977(class_124.field_1060)));
                                            return 1;
                                        })))
                        .then(ClientCommandManager.literal("position")
                                .then(ClientCommandManager.argument("pos", StringArgumentType.string())
                                        .suggests((ctx, builder) -> {
                                            // Suggestions are only hints; the executes block still
                                            // validates whatever is typed.
                                            VALID_POSITIONS.forEach(builder::suggest);
                                            return builder.buildFuture();
                                        })
                                        .executes(ctx -> {
                                            // The input is lower-cased before the check, so
                                            // "TOP_LEFT" is accepted and stored as "top_left".
                                            String pos = StringArgumentType.getString(ctx, "pos").toLowerCase();
                                            if (!VALID_POSITIONS.contains(pos)) {
                                                ctx.getSource().sendError(class_2561.method_43470("Invalid position. Valid: " + String.join(", ", VALID_POSITIONS))
                                                        .method_27694(s -> s.method_10977(class_124.field_1061)));
                                                return 0;
                                            }
                                            position = pos;
                                            saveConfig();
                                            ctx.getSource().sendFeedback(class_2561.method_43470("position set to " + position)
                                                    .method_27694(s -> s.method_10977(class_124.field_1060)));
                                            return 1;
                                        })))
                        .then(ClientCommandManager.literal("f3")
                                .then(ClientCommandManager.argument("enabled", BoolArgumentType.bool())
                                        .executes(ctx -> {
                                            // The change takes effect on the next debug-screen
                                            // render, because the mixin reads the field each time.
                                            fakeF3 = BoolArgumentType.getBool(ctx, "enabled");
                                            saveConfig();
                                            ctx.getSource().sendFeedback(class_2561.method_43470("fake_f3 set to " + fakeF3)
                                                    .method_27694(s -> s.method_10977(class_124.field_1060)));
                                            return 1;
                                        })))
                        .then(ClientCommandManager.literal("status")
                                .executes(ctx -> {
                                    // This reports the values in memory, which can differ from the
                                    // file if a save failed.
                                    ctx.getSource().sendFeedback(class_2561.method_43470("[FakeFPS] min=" + minFps +
                                            " max=" + maxFps +
                                            " position=" + position +
                                            " fake_f3=" + fakeF3)
                                            .method_27694(s -> s.method_10977(class_124.field_1054)));
                                    return 1;
                                }))));
    }

    /**
     * A missing file is created from the defaults. Each key that is present overrides its field,
     * and any absent key marks the file for rewriting so it ends up holding all four keys. A parse
     * or type error keeps the fields loaded so far and overwrites the file with them.
     */
    private static void loadConfig() {
        try {
            if (!CONFIG_FILE.exists()) { saveConfig(); return; }
            JsonObject json;
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                json = JsonParser.parseReader(reader).getAsJsonObject();
            }
            boolean updated = false;
            if (json.has("min_fps")) minFps = json.get("min_fps").getAsInt();
            else { json.addProperty("min_fps", minFps); updated = true; }
            if (json.has("max_fps")) maxFps = json.get("max_fps").getAsInt();
            else { json.addProperty("max_fps", maxFps); updated = true; }
            if (json.has("position")) position = json.get("position").getAsString();
            else { json.addProperty("position", position); updated = true; }
            if (json.has("fake_f3")) fakeF3 = json.get("fake_f3").getAsBoolean();
            else updated = true;
            if (updated) saveConfig();
        } catch (Exception e) {
            System.err.println("[FakeFPSMod] Failed to load config, using defaults.");
            saveConfig();
        }
    }

    /**
     * The JSON is rebuilt from the four fields instead of editing the file, so the file always
     * holds every key with its current value. Failures are only printed, and the settings stay in
     * effect in memory.
     */
    static void saveConfig() {
        try {
            CONFIG_FILE.getParentFile().mkdirs();
            JsonObject json = new JsonObject();
            json.addProperty("min_fps", minFps);
            json.addProperty("max_fps", maxFps);
            json.addProperty("position", position);
            json.addProperty("fake_f3", fakeF3);
            FileWriter writer = new FileWriter(CONFIG_FILE);
            new GsonBuilder().setPrettyPrinting().create().toJson(json, writer);
            writer.close();
        } catch (Exception e) {
            System.err.println("[FakeFPSMod] Failed to save config.");
        }
    }
}
