// Stand-in for Forge 47 (see README.md): a channel between this machine's client and its server.
// Every message is encoded, with its id, into a FriendlyByteBuf and decoded on the other side
// before its handler runs.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, Integer> ids = new HashMap<>();
    private final Map<Integer, Message<?>> messages = new HashMap<>();

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        ids.put(type, index);
        messages.put(index, new Message<>(encoder, decoder, handler));
    }

    public boolean isRegistered(Class<?> type) {
        return ids.containsKey(type);
    }

    public <M> void sendToServer(M message) {
        deliver(message, Minecraft.m_91087_().player);
    }

    /** Reaches the player only if this machine's client plays as that player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.player() == Minecraft.m_91087_().player) {
            deliver(message, null);
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object message, ServerPlayer sender) {
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        Integer id = ids.get(message.getClass());
        if (id == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
        }
        buffer.m_130130_(id);
        ((Message<Object>) messages.get(id)).encoder().accept(message, buffer);

        Message<Object> received = (Message<Object>) messages.get(buffer.m_130242_());
        Object decoded = received.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        received.handler().accept(decoded, () -> context);
    }
}
