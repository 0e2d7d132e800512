// Stand-in for Forge.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.*;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
  public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
  private final Function<T, List<ServerPlayer>> players;
  private PacketDistributor(Function<T, List<ServerPlayer>> players) { this.players = players; }
  public PacketTarget with(Supplier<T> input) { return new PacketTarget(players.apply(input.get())); }
  public record PacketTarget(List<ServerPlayer> players) {}
}
