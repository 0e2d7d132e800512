// Stand-in for Brigadier.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.function.Predicate;

public class CommandNode<S> {
  private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
  private final String name;
  private final ArgumentType<?> type;
  private final Command<S> command;
  private final Predicate<S> requirement;
  private final CommandNode<S> redirect;
  public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement, CommandNode<S> redirect) { this.name = name; this.type = type; this.command = command; this.requirement = requirement; this.redirect = redirect; }
  public String getName() { return name; }
  public Command<S> getCommand() { return command; }
  public CommandNode<S> getRedirect() { return redirect; }
  public boolean canUse(S source) { return requirement.test(source); }
  public Collection<CommandNode<S>> getChildren() { return children.values(); }
  public CommandNode<S> getChild(String name) { return children.get(name); }
  /**
   * A child with an existing name replaces the old node here; Brigadier instead merges its command
   * and children into the existing one.
   */
  public void addChild(CommandNode<S> node) { children.put(node.getName(), node); }
  public boolean parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
    if (type != null) { arguments.put(name, type.parse(reader)); return true; }
    int start = reader.getCursor();
    if (reader.readUnquotedString().equals(name)) return true;
    reader.setCursor(start);
    return false;
  }
}
