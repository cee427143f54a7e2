// Stand-in for Fabric API's HUD render event, fired every frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>();

    /** The tick counter is the game's; any object stands for it here. */
    void onHudRender(class_332 drawContext, Object tickCounter);
}
