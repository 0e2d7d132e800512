// Stand-in for Minecraft.
package net.minecraft.network;

import io.netty.channel.Channel;
import net.minecraft.network.protocol.Packet;

public class Connection {
  private final Channel channel;
  public Connection(Channel channel) { this.channel = channel; }
  public Channel channel() { return channel; }
  /**
   * Sends nothing, unlike Minecraft.
   */
  public void m_129512_(Packet<?> packet) {}
}
