// Stand-in for Fabric API's client command source: what a command sends goes to the chat.
package net.fabricmc.fabric.api.client.command.v2;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2561;

public class FabricClientCommandSource {
    /** The chat messages sent, for the game to show. */
    public final List<class_2561> messages = new ArrayList<>();

    public void sendFeedback(class_2561 message) {
        messages.add(message);
    }

    public void sendError(class_2561 message) {
        messages.add(message);
    }
}
