// Stand-in for Forge.
package net.minecraftforge.network;

public class NetworkEvent {
  public static class Context {
    private boolean handled;
    public void setPacketHandled(boolean handled) { this.handled = handled; }
  }
}
