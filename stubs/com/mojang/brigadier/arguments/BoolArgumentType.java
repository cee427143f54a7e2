// Stand-in for Brigadier's boolean argument: true or false.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class BoolArgumentType {
    public static ArgumentType<Boolean> bool() {
        return word -> {
            if (word.equals("true") || word.equals("false")) return word.equals("true");
            throw new CommandSyntaxException("Invalid boolean, expected true or false: " + word);
        };
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }
}
