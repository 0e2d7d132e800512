// Stand-in for Minecraft.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
  public ServerGamePacketListenerImpl f_8906_;
  public final MinecraftServer f_8924_;
  public final List<Item> consumed = new ArrayList<>();
  public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) { super(level, profile); f_8924_ = server; }
  public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
  public void m_213846_(Component message) { f_8924_.print("<to " + m_36316_().getName() + "> " + message.getString()); }
  public boolean m_20310_(int level) { return f_8924_.getProfilePermissions(m_36316_()) >= level; }
  /**
   * Always returns true, where Minecraft returns false if the player already had that mode.
   */
  public boolean m_143403_(GameType mode) { gameMode = mode; m_150110_().f_35937_ = mode == GameType.CREATIVE; return true; }
}
