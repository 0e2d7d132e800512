// Stand-in for Forge.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;

public class SimpleChannel {
  private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();
  /**
   * The id and direction are ignored here, unlike in Forge.
   */
  public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type); }
  public <M> void send(PacketDistributor.PacketTarget target, M message) {
    MessageBuilder<M> codec = (MessageBuilder<M>) messages.get(message.getClass());
    for (ServerPlayer player : target.players()) {
      FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
      codec.encoder.accept(message, buffer);
      NetworkEvent.Context context = new NetworkEvent.Context();
      // Handles the message at once on this thread without the network; Forge runs it on the
      // receiver's main thread.
      codec.consumer.accept(codec.decoder.apply(buffer), () -> context);
    }
  }
  public class MessageBuilder<M> {
    private final Class<M> type;
    private BiConsumer<M, FriendlyByteBuf> encoder;
    private Function<FriendlyByteBuf, M> decoder;
    private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;
    MessageBuilder(Class<M> type) { this.type = type; }
    public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
    public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
    public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) { this.consumer = consumer; return this; }
    public void add() { messages.put(type, this); }
  }
}
