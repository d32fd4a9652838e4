// Stand-in for Forge's SimpleChannel: a message sent to players is encoded, decoded and handled on
// the client side in this same process, and the handling is printed.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Console;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Codec<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    /**
     * The index is ignored here and messages are keyed by their exact class, while Forge writes
     * the index as each message's discriminator.
     */
    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (codecs.put(messageType, new Codec<>(encoder, decoder, messageConsumer)) != null) {
            throw new IllegalArgumentException("Message " + messageType + " registered twice on " + name);
        }
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        @SuppressWarnings("unchecked")
        Codec<M> codec = (Codec<M>) codecs.get(message.getClass());
        if (codec == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        }
        for (ServerPlayer player : target.players().get()) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            codec.encoder().accept(message, buf);
            M received = codec.decoder().apply(buf.flip());
            NetworkEvent.Context context = new NetworkEvent.Context();
            codec.handler().accept(received, () -> context);
            Console.out.println("message " + message.getClass().getSimpleName() + " handled by the client of " + player.m_7755_().getString());
        }
    }
}
