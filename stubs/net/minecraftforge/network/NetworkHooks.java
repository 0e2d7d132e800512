// Stand-in for Forge.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
  /**
   * Gives a motion packet, not Forge's spawn packet.
   */
  public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) { return new ClientboundSetEntityMotionPacket(entity); }
}
