// Stand-in for Brigadier's command builders and tree nodes, folded into one (a literal word when type is
// null, else a typed argument), with their commands and suggestions.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class ArgumentBuilder<S> {
    public final String name;
    public final ArgumentType<?> type;
    public final List<ArgumentBuilder<S>> children = new ArrayList<>();
    public Command<S> command;
    public SuggestionProvider<S> suggestions;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> suggests(SuggestionProvider<S> provider) {
        suggestions = provider;
        return this;
    }

    public interface Command<S> {
        int run(CommandContext<S> context);
    }

    public interface SuggestionProvider<S> {
        CompletableFuture<List<String>> getSuggestions(CommandContext<S> context, SuggestionsBuilder builder)
                throws CommandSyntaxException;
    }

    public static class SuggestionsBuilder {
        private final List<String> suggestions = new ArrayList<>();

        public SuggestionsBuilder suggest(String text) {
            suggestions.add(text);
            return this;
        }

        public CompletableFuture<List<String>> buildFuture() {
            return CompletableFuture.completedFuture(suggestions);
        }
    }
}
