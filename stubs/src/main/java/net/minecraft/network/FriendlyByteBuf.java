// Stand-in for Minecraft 1.20.1 (see README.md): a packet's bytes, written and read back in order
// through a Netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private final ByteBuf source = Unpooled.buffer();

    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }

    public int readInt() {
        return source.readInt();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    /** writeVarInt: seven bits a byte, the high bit set while more follow */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            source.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte b;
        // There is no length limit here, unlike the game, which throws once a VarInt runs past
        // five bytes.
        do {
            b = source.readByte();
            value |= (b & 127) << shift;
            shift += 7;
        } while ((b & 128) != 0);
        return value;
    }

    private void writeBytes(byte[] bytes) {
        m_130130_(bytes.length);
        source.writeBytes(bytes);
    }

    private byte[] readBytes() {
        byte[] bytes = new byte[m_130242_()];
        source.readBytes(bytes);
        return bytes;
    }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) {
        writeBytes(id.toString().getBytes(StandardCharsets.UTF_8));
        return this;
    }

    public ResourceLocation readResourceLocation() {
        return new ResourceLocation(new String(readBytes(), StandardCharsets.UTF_8));
    }

    /**
     * The component is sent in Java-serialized form, where the game writes it as a JSON string.
     */
    public FriendlyByteBuf writeComponent(Component component) {
        writeBytes(NbtIo.toBytes(component));
        return this;
    }

    public Component readComponent() {
        return (Component) NbtIo.fromBytes(readBytes());
    }

    /** An empty stack is a single false; else the item id, the count and the tag. */
    public FriendlyByteBuf writeItem(ItemStack stack) {
        writeBoolean(!stack.isEmpty());
        if (!stack.isEmpty()) {
            // The item is sent by its registry name and the count as a VarInt, where the game
            // sends the numeric registry id and one count byte. The tag is also Java-serialized
            // rather than written as NBT.
            writeResourceLocation(ForgeRegistries.ITEMS.getKey(stack.getItem()));
            m_130130_(stack.getCount());
            writeBoolean(stack.getTag() != null);
            if (stack.getTag() != null) {
                writeBytes(NbtIo.toBytes(stack.getTag()));
            }
        }
        return this;
    }

    public ItemStack readItem() {
        if (!readBoolean()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(readResourceLocation()), m_130242_());
        if (readBoolean()) {
            stack.setTag((CompoundTag) NbtIo.fromBytes(readBytes()));
        }
        return stack;
    }

    /** writeItem */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        return writeItem(stack);
    }

    /** readItem */
    public ItemStack m_130267_() {
        return readItem();
    }

    public <T> void writeCollection(Collection<T> collection, BiConsumer<FriendlyByteBuf, T> writer) {
        m_130130_(collection.size());
        collection.forEach(element -> writer.accept(this, element));
    }

    public <T> List<T> readList(Function<FriendlyByteBuf, T> reader) {
        int size = m_130242_();
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(reader.apply(this));
        }
        return list;
    }
}
