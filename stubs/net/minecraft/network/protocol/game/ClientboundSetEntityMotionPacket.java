// Stand-in for Minecraft.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClientboundSetEntityMotionPacket implements Packet<ClientGamePacketListener> {
  public final int id;
  public final Vec3 motion;
  public ClientboundSetEntityMotionPacket(Entity entity) { id = entity.m_19879_(); motion = entity.m_20184_(); }
}
