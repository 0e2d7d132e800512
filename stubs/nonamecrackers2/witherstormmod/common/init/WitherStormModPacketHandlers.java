// Stand-in for the Wither Storm mod.
package nonamecrackers2.witherstormmod.common.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.*;
import net.minecraftforge.network.simple.SimpleChannel;
import nonamecrackers2.witherstormmod.common.packet.ShakeScreenMessage;

public class WitherStormModPacketHandlers {
  public static final SimpleChannel MAIN = NetworkRegistry.newSimpleChannel(new ResourceLocation("witherstormmod", "main"), () -> "1", "1"::equals, "1"::equals);
  public static void register() {
    MAIN.messageBuilder(ShakeScreenMessage.class, 0, NetworkDirection.PLAY_TO_CLIENT).encoder(ShakeScreenMessage::encode).decoder(ShakeScreenMessage::decode).consumerMainThread(ShakeScreenMessage::handle).add();
  }
}
