/*
 * Carries a single double, the player's chaos meter, from server to client. Server and client must
 * both report channel version "1". The client installs its handler through clientReceiver, and
 * each received value is clamped before it reaches that handler. sync sends the meter from
 * ChaosData and skips players that have no live connection.
 */
package com.ixraren.chaotastrophe;

import java.util.function.DoubleConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class Network {
    /**
     * Both the client and server predicates accept only the exact string "1", so a peer with a
     * different or missing version is refused.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation(Chaotastrophe.ID, "state"), () -> "1", version -> "1".equals(version), version -> "1".equals(version));
    /**
     * The default handler does nothing, so values that arrive before clientReceiver is called are
     * dropped.
     */
    private static DoubleConsumer receiver = value -> {};
    private record Meter(double value) {}

    public static void clientReceiver(DoubleConsumer handler) { receiver = handler; }

    public static void register() {
        CHANNEL.messageBuilder(Meter.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((msg, buffer) -> buffer.writeDouble(msg.value()))
                .decoder(buffer -> new Meter(buffer.readDouble()))
                .consumerMainThread((msg, ctx) -> {
                    // clamp turns NaN or infinite values into 0 and limits the rest to ±1,000,000
                    // before the handler sees them.
                    receiver.accept(Rules.clamp(msg.value()));
                    ctx.get().setPacketHandled(true);
                }).add();
    }

    public static void sync(ServerPlayer player) {
        if (!hasClient(player)) return;
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new Meter(ChaosData.get(player.f_8924_).player(player.m_20148_()).chaos));
    }

    /**
     * Players without an f_8906_ connection, or whose connection has no channel, get no packet.
     */
    public static boolean hasClient(ServerPlayer player) { return player.f_8906_ != null && player.f_8906_.f_9742_.channel() != null; }
}
