// Stand-in for Minecraft 1.20.1 (see README.md): a player's 36 main slots (0-8 the hotbar), then 4
// armour slots and the offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int MAIN_SIZE = 36;
    public static final int OFFHAND_SLOT = 40;

    private final ItemStack[] items = new ItemStack[41];
    /** The hotbar slot held in the main hand. */
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    /**
     * Merges the stack into main-slot stacks of the same item and tag, then into free main slots.
     * The given stack shrinks by what fit; true only if all of it did.
     */
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        for (boolean merge : new boolean[] {true, false}) {
            for (int i = 0; i < MAIN_SIZE && !stack.isEmpty(); i++) {
                if (merge ? ItemStack.isSameItemSameTags(items[i], stack) : items[i].isEmpty()) {
                    int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - items[i].getCount());
                    if (items[i].isEmpty()) {
                        items[i] = stack.m_255036_(moved);
                    } else {
                        items[i].grow(moved);
                    }
                    stack.shrink(moved);
                }
            }
        }
        return before > 0 && stack.isEmpty();
    }

    /** add */
    public boolean m_36054_(ItemStack stack) {
        return add(stack);
    }
}
