// Stand-in for Minecraft.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import io.netty.channel.Channel;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
  public final Path dir;
  private final PrintStream out;
  private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
  private final PlayerList players = new PlayerList();
  private final Scoreboard scoreboard = new Scoreboard();
  private final Map<UUID, Integer> permissions = new HashMap<>();
  private final Commands commands = new Commands();
  public MinecraftServer(Path dir, PrintStream out) {
    this.dir = dir;
    this.out = out;
    m_129783_();
    MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
  }
  public void print(String line) { out.println(line); }
  public ServerLevel m_129783_() { return m_129880_(Level.f_46428_); }
  /**
   * An unknown key creates and keeps a new level here; Minecraft returns null for a dimension it
   * has not loaded.
   */
  public ServerLevel m_129880_(ResourceKey<Level> key) { ServerLevel level = levels.get(key); if (level == null) levels.put(key, level = new ServerLevel(this, key)); return level; }
  /**
   * Returns a copy, so a level added while the caller loops is not visited; Minecraft returns the
   * live collection.
   */
  public Iterable<ServerLevel> m_129785_() { return List.copyOf(levels.values()); }
  public PlayerList m_6846_() { return players; }
  public Scoreboard getScoreboard() { return scoreboard; }
  public int getProfilePermissions(GameProfile profile) { return permissions.getOrDefault(profile.getId(), 0); }
  public int execute(ServerPlayer player, String command) {
    try { return commands.m_82094_().execute(command, new CommandSourceStack(this, player, getProfilePermissions(player.m_36316_()))); }
    catch (CommandSyntaxException e) { print("Error: " + e.getMessage()); return 0; }
  }
  public ServerPlayer join(String name, int permission, Channel channel) {
    GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    permissions.put(profile.getId(), permission);
    ServerPlayer player = new ServerPlayer(this, m_129783_(), profile);
    player.f_8906_ = new ServerGamePacketListenerImpl(new Connection(channel));
    player.m_6034_(0.5, Level.SURFACE + 1, 0.5);
    players.m_11314_().add(player);
    m_129783_().m_7967_(player);
    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    return player;
  }
  public void leave(ServerPlayer player) {
    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    players.m_11314_().remove(player);
    player.m_9236_().entities().remove(player);
  }
  public void changeDimension(ServerPlayer player, ResourceKey<Level> key) {
    player.m_9236_().entities().remove(player);
    m_129880_(key).m_7967_(player);
  }
  public void respawn(ServerPlayer player) {
    player.respawn();
    changeDimension(player, Level.f_46428_);
    player.m_6034_(0.5, Level.SURFACE + 1, 0.5);
    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
  }
  public void tick() { for (ServerLevel level : m_129785_()) level.tick(); }
  public void stop() { List.copyOf(players.m_11314_()).forEach(this::leave); for (ServerLevel level : m_129785_()) level.save(); }
}
