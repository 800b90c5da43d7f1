// Stand-in for Minecraft 1.20.1 (see README.md): a creative inventory tab and its builder.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator displayItems;

    private CreativeModeTab(Builder builder) {
        title = builder.title;
        icon = builder.icon;
        displayItems = builder.displayItems;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component getDisplayName() {
        return title;
    }

    public ItemStack getIconItem() {
        // Asks the supplier on every call; the game's tab asks it once and keeps that stack.
        return icon.get();
    }

    /** The items the tab lists, as its generator gives them. */
    public List<ItemStack> getDisplayItems() {
        // Reruns the generator on every call; the game's tab returns the list that its last
        // buildContents filled, and the list is empty before that.
        List<ItemStack> items = new ArrayList<>();
        displayItems.accept(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
        return items;
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public interface Output {
        /** accept */
        void m_246326_(ItemLike item);
    }

    public static class ItemDisplayParameters {
    }

    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon;
        private DisplayItemsGenerator displayItems;

        /** title */
        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator displayItems) {
            this.displayItems = displayItems;
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }
}
