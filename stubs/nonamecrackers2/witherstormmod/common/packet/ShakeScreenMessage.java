// Stand-in for the Wither Storm mod.
package nonamecrackers2.witherstormmod.common.packet;

import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ShakeScreenMessage {
  private final float intensity, duration;
  public ShakeScreenMessage(float intensity, float duration) { this.intensity = intensity; this.duration = duration; }
  public static void encode(ShakeScreenMessage message, FriendlyByteBuf buffer) { buffer.writeFloat(message.intensity); buffer.writeFloat(message.duration); }
  public static ShakeScreenMessage decode(FriendlyByteBuf buffer) { return new ShakeScreenMessage(buffer.readFloat(), buffer.readFloat()); }
  public static void handle(ShakeScreenMessage message, Supplier<NetworkEvent.Context> context) { context.get().setPacketHandled(true); }
}
