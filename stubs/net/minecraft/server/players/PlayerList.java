// Stand-in for Minecraft.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
  private final List<ServerPlayer> players = new ArrayList<>();
  public List<ServerPlayer> m_11314_() { return players; }
  public ServerPlayer m_11255_(String name) { return players.stream().filter(p -> p.m_36316_().getName().equalsIgnoreCase(name)).findFirst().orElse(null); }
}
