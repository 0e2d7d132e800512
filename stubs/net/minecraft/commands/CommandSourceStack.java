// Stand-in for Minecraft.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
  private final MinecraftServer server;
  private final ServerPlayer entity;
  private final int permission;
  public CommandSourceStack(MinecraftServer server, ServerPlayer entity, int permission) { this.server = server; this.entity = entity; this.permission = permission; }
  public MinecraftServer m_81377_() { return server; }
  public boolean m_6761_(int level) { return permission >= level; }
  /**
   * The broadcast flag is ignored here; Minecraft can also relay the message to operators when it
   * is true.
   */
  public void m_288197_(Supplier<Component> message, boolean broadcast) { server.print(message.get().getString()); }
  public void m_81352_(Component message) { server.print("Error: " + message.getString()); }
  public ServerPlayer m_81375_() throws CommandSyntaxException { if (entity == null) throw new CommandSyntaxException("A player is required to run this command here"); return entity; }
}
