// Stand-in for Minecraft 1.20.1 (see README.md): the kinds of loot roll the mod uses.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParamSets {
    /** CHEST */
    public static final LootContextParamSet f_81411_ = new LootContextParamSet("chest");

    private LootContextParamSets() {}
}
