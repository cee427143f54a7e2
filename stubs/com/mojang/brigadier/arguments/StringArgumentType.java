// Stand-in for Brigadier's string argument: one word, or a "quoted phrase".
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class StringArgumentType {
    public static ArgumentType<String> string() {
        return word -> {
            if (!word.startsWith("\"")) return word;
            if (word.length() < 2 || !word.endsWith("\"")) throw new CommandSyntaxException("Unclosed quoted string: " + word);
            return word.substring(1, word.length() - 1);
        };
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }
}
