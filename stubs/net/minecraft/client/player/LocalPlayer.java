// Stand-in for Minecraft.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.level.Level;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
  /**
   * Minecraft's constructor also needs the client, connection and stats.
   */
  public LocalPlayer(Level level, GameProfile profile) { super(level, profile); }
}
