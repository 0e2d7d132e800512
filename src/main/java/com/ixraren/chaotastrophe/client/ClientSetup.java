/*
 * Hooks two client-only steps onto the mod event bus: at client setup it gives Network a receiver
 * that writes each incoming value into the static ChaosHud.chaos field, and at renderer
 * registration it binds the WHIRLWIND entity type to WhirlwindRenderer.
 */
package com.ixraren.chaotastrophe.client;

import com.ixraren.chaotastrophe.Chaotastrophe;
import com.ixraren.chaotastrophe.Network;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/** Client-only joins: the meter the server sends, and the whirlwind's renderer. */
@Mod.EventBusSubscriber(modid = Chaotastrophe.ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {
    /**
     * The field is overwritten on each message, so it always holds the last value sent.
     */
    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) { Network.clientReceiver(value -> ChaosHud.chaos = value); }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) { event.registerEntityRenderer(Chaotastrophe.WHIRLWIND.get(), WhirlwindRenderer::new); }
}
