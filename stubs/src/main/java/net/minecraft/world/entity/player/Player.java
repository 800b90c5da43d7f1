// Stand-in for Minecraft 1.20.1 (see README.md): a player, with its profile and inventory.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends Entity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();

    protected Player(GameProfile profile) {
        super(profile.getId());
        this.profile = profile;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** getGameProfile */
    public GameProfile m_36316_() {
        return profile;
    }

    public GameProfile getGameProfile() {
        return profile;
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.OFFHAND_SLOT);
    }

    /**
     * Gives the bare profile name as plain text; the game's player also applies team formatting
     * and adds a hover event and a click insertion.
     */
    public Component getDisplayName() {
        return Component.m_237113_(profile.getName());
    }
}
