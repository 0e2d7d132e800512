// Stand-in for Minecraft.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.*;

public class Commands {
  /**
   * Starts with an empty dispatcher; Minecraft's Commands registers the vanilla commands.
   */
  private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
  public CommandDispatcher<CommandSourceStack> m_82094_() { return dispatcher; }
  public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }
  public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
}
