// Stand-in for Minecraft 1.20.1 (see README.md): a count of one item, with its NBT tag.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    public static final ItemStack EMPTY = f_41583_;
    private static final int MAX_STACK_SIZE = 64;

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public boolean isEmpty() {
        return m_41619_();
    }

    /** getCount */
    public int m_41613_() {
        return isEmpty() ? 0 : count;
    }

    public int getCount() {
        return m_41613_();
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** setCount */
    public void m_41764_(int count) {
        setCount(count);
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public int getMaxStackSize() {
        // Always 64 here; the game's stack asks its item, so tools give 1 and ender pearls give
        // 16.
        return MAX_STACK_SIZE;
    }

    /** copy */
    public ItemStack m_41777_() {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public ItemStack copy() {
        return m_41777_();
    }

    /** copyWithCount */
    public ItemStack m_255036_(int count) {
        ItemStack copy = copy();
        if (!copy.isEmpty()) {
            copy.count = count;
        }
        return copy;
    }

    /** getItem: null for the empty stack */
    public Item m_41720_() {
        return item;
    }

    public Item getItem() {
        return item;
    }

    /** is(Item) */
    public boolean m_150930_(Item other) {
        // False for any empty stack, so two empty stacks never count as the same item here; in the
        // game both hold air and match.
        return !isEmpty() && item == other;
    }

    /** is(TagKey) */
    public boolean m_204117_(TagKey<Item> tagKey) {
        return !isEmpty() && tagKey.contains(ForgeRegistries.ITEMS.getKey(item));
    }

    public CompoundTag getTag() {
        return tag;
    }

    public void setTag(CompoundTag tag) {
        this.tag = tag;
    }

    public CompoundTag getOrCreateTag() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    /** isEnchanted */
    public boolean m_41793_() {
        return tag != null && !tag.m_128437_("Enchantments", 10).isEmpty();
    }

    /** getRarity: the item's (common), raised to rare when enchanted */
    public Rarity m_41791_() {
        return m_41793_() ? Rarity.RARE : Rarity.COMMON;
    }

    /** getHoverName */
    public Component m_41786_() {
        // Ignores any custom name in the display tag; the game's stack shows that name in place of
        // the item's.
        return Component.m_237115_(item.m_5524_());
    }

    public Component getHoverName() {
        return m_41786_();
    }

    public Component getDisplayName() {
        // Gives plain bracketed text; the game's stack also colours it by rarity and adds an item
        // hover event.
        return Component.m_237113_("[" + getHoverName().getString() + "]");
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.m_150930_(b.item);
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && Objects.equals(a.tag, b.tag);
    }

    /** save */
    public CompoundTag m_41739_(CompoundTag out) {
        out.putString("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        out.m_128405_("Count", count);
        if (tag != null) {
            out.m_128365_("tag", tag.copy());
        }
        return out;
    }

    /** of: the stack saved by m_41739_ */
    public static ItemStack m_41712_(CompoundTag in) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.getString("id"))),
                in.m_128451_("Count"));
        if (in.get("tag") instanceof CompoundTag saved) {
            stack.tag = saved.copy();
        }
        return stack;
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + item + (tag == null ? "" : " " + tag);
    }
}
