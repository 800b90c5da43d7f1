// Stand-in for Minecraft 1.20.1 (see README.md): the loot roll parameters the mod gives.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class LootContextParams {
    /** ORIGIN */
    public static final LootContextParam<Vec3> f_81460_ = new LootContextParam<>("origin");
    /** THIS_ENTITY */
    public static final LootContextParam<Entity> f_81455_ = new LootContextParam<>("this_entity");

    private LootContextParams() {}
}
