// Stand-in for Brigadier's dispatcher: parses a typed line against the registered command tree, runs its
// command, and gives suggestions. A word ends at a space, or at the closing quote if it starts with one.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs a line such as {@code fakefps min 400} and returns its command's result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S> node = follow(input, context);
        if (node.command == null) throw new CommandSyntaxException("Incomplete command: " + input);
        return node.command.run(context);
    }

    /** What the providers of the arguments that may follow the line's last space suggest. */
    public List<String> getCompletionSuggestions(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder.SuggestionsBuilder builder = new ArgumentBuilder.SuggestionsBuilder();
        try {
            for (ArgumentBuilder<S> child : follow(input.substring(0, input.lastIndexOf(' ') + 1), context).children) {
                if (child.suggestions != null) child.suggestions.getSuggestions(context, builder);
            }
        } catch (CommandSyntaxException e) {
            return List.of();
        }
        return builder.buildFuture().join();
    }

    private ArgumentBuilder<S> follow(String input, CommandContext<S> context) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        for (int start = 0; start < input.length(); ) {
            int end = input.startsWith("\"", start) ? input.indexOf('"', start + 1) + 1 : input.indexOf(' ', start);
            if (end <= start) end = input.length();
            String word = input.substring(start, end);
            node = child(node, word);
            if (node.type != null) context.arguments.put(node.name, node.type.parse(word));
            if (end < input.length() && input.charAt(end) != ' ') throw new CommandSyntaxException("Expected a space: " + input);
            start = end + 1;
        }
        return node;
    }

    private ArgumentBuilder<S> child(ArgumentBuilder<S> node, String word) throws CommandSyntaxException {
        for (ArgumentBuilder<S> child : node.children) {
            if (child.type != null || child.name.equals(word)) return child;
        }
        throw new CommandSyntaxException("Unknown command: " + word);
    }
}
