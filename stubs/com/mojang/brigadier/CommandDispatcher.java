// Stand-in for Brigadier's CommandDispatcher: runs and completes commands of space-separated words.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
        // Words split on single spaces and arguments take any word unparsed, unlike Brigadier.
        ArgumentBuilder<S> node = walk(input.split(" "), context);
        if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.command.run(context);
    }

    // The completions for the last word of the input.
    public List<String> getCompletionSuggestions(String input, S source) {
        String[] words = input.split(" ", -1);
        String last = words[words.length - 1];
        CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
        ArgumentBuilder<S> node = walk(Arrays.copyOf(words, words.length - 1), context);
        List<String> result = new ArrayList<>();
        if (node == null) return result;
        for (ArgumentBuilder<S> child : node.children) {
            if (!child.requirement.test(source)) continue;
            if (child.type == null && child.name.startsWith(last)) result.add(child.name);
            if (child.suggestions != null) result.addAll(child.suggestions.apply(context, new SuggestionsBuilder()).join());
        }
        return result;
    }

    private ArgumentBuilder<S> walk(String[] words, CommandContext<S> context) {
        ArgumentBuilder<S> node = root;
        for (String word : words) {
            // The first fitting child wins, even an argument before a literal; Brigadier prefers a
            // matching literal.
            node = node.children.stream()
                    .filter(child -> child.requirement.test(context.getSource()) && (child.type != null || child.name.equals(word)))
                    .findFirst().orElse(null);
            if (node == null) return null;
            if (node.type != null) context.arguments().put(node.name, word);
        }
        return node;
    }
}
