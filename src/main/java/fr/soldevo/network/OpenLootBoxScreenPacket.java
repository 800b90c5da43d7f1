/*
 * Sends the server's description of a loot box to the client and opens its screen there. It
 * carries the table id, a display name, preview stacks, the content entries and the openings left
 * before the jackpot. encode and decode handle these five fields in the same order, and the two
 * lists carry length prefixes from writeCollection that readList uses to read them back. The
 * handler passes everything to ClientPacketHandler.openScreen on the client only.
 */
package fr.soldevo.network;

import fr.soldevo.client.ClientPacketHandler;
import fr.soldevo.lootbox.LootBoxContents;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Envoyé du serveur au client pour ouvrir l'écran de la lootbox.
 */
public class OpenLootBoxScreenPacket {
    private final ResourceLocation lootTableId;
    private final Component levelName;
    /**
     * Each stack is written on its own with writeItem, so an empty list is valid and decodes as an
     * empty list.
     */
    private final List<ItemStack> preview;
    /**
     * Each entry is written and read through LootBoxContents.Entry's own encode and decode. These
     * two must stay symmetric, or every field read after them shifts.
     */
    private final List<LootBoxContents.Entry> contents;
    /** Ouvertures encore nécessaires pour le jackpot. */
    private final int jackpotRemaining;

    public OpenLootBoxScreenPacket(ResourceLocation lootTableId, Component levelName, List<ItemStack> preview,
            List<LootBoxContents.Entry> contents, int jackpotRemaining) {
        this.lootTableId = lootTableId;
        this.levelName = levelName;
        this.preview = preview;
        this.contents = contents;
        this.jackpotRemaining = jackpotRemaining;
    }

    public ResourceLocation getLootTableId() {
        return lootTableId;
    }

    public Component getLevelName() {
        return levelName;
    }

    public List<ItemStack> getPreview() {
        return preview;
    }

    public List<LootBoxContents.Entry> getContents() {
        return contents;
    }

    public int getJackpotRemaining() {
        return jackpotRemaining;
    }

    public static void encode(OpenLootBoxScreenPacket packet, FriendlyByteBuf buffer) {
        buffer.writeResourceLocation(packet.lootTableId);
        buffer.writeComponent(packet.levelName);
        buffer.writeCollection(packet.preview, (buf, stack) -> buf.writeItem(stack));
        buffer.writeCollection(packet.contents, LootBoxContents.Entry::encode);
        // This int is written last, so any change to the fields before it must be mirrored in
        // decode for it to be read correctly.
        buffer.writeInt(packet.jackpotRemaining);
    }

    public static OpenLootBoxScreenPacket decode(FriendlyByteBuf buffer) {
        return new OpenLootBoxScreenPacket(
                buffer.readResourceLocation(),
                buffer.readComponent(),
                buffer.readList(buf -> buf.readItem()),
                buffer.readList(LootBoxContents.Entry::decode),
                buffer.readInt()
        );
    }

    public static void handle(OpenLootBoxScreenPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // enqueueWork moves the screen opening off the network thread. The nested supplier leaves
        // the client-only handler untouched unless the side is Dist.CLIENT.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.openScreen(packet.lootTableId, packet.levelName, packet.preview, packet.contents, packet.jackpotRemaining)));
        context.setPacketHandled(true);
    }
}
