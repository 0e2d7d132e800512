// Stand-in for Forge.
package net.minecraftforge.network;

public class NetworkEvent {
  public static class Context {
    /**
     * Ignores the flag, while Forge records it for the packet.
     */
    public void setPacketHandled(boolean handled) {}
  }
}
