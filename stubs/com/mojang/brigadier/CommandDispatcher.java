// Stand-in for Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.*;
import java.util.*;

public class CommandDispatcher<S> {
  private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true, null);
  public CommandNode<S> register(LiteralArgumentBuilder<S> command) { CommandNode<S> node = command.build(); root.addChild(node); return node; }
  public CommandNode<S> getRoot() { return root; }
  public int execute(String input, S source) throws CommandSyntaxException {
    StringReader reader = new StringReader(input);
    Map<String, Object> arguments = new HashMap<>();
    CommandNode<S> node = root;
    while (reader.canRead()) {
      if (node.getRedirect() != null) node = node.getRedirect();
      reader.skipWhitespace();
      CommandNode<S> next = null;
      // Takes the first usable child that parses, in insertion order; Brigadier instead tries
      // every relevant child and keeps the best parse.
      for (CommandNode<S> child : node.getChildren()) if (child.canUse(source) && child.parse(reader, arguments)) { next = child; break; }
      if (next == null) throw new CommandSyntaxException((node == root ? "Unknown or incomplete command" : "Incorrect argument for command") + " at position " + reader.getCursor() + ": " + input);
      node = next;
    }
    if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
    return node.getCommand().run(new CommandContext<>(source, arguments));
  }
}
