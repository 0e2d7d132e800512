// Stand-in for Forge 47.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        private boolean handled;
        public void setPacketHandled(boolean handled) { this.handled = handled; }
        public boolean getPacketHandled() { return handled; }
    }
}
