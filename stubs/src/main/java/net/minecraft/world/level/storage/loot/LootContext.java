// Stand-in for Minecraft 1.20.1 and Forge 47 (see README.md): one loot roll: its parameters, the
// world's random, and the id of the table rolled.
package net.minecraft.world.level.storage.loot;

import java.util.Random;

import net.minecraft.resources.ResourceLocation;

public class LootContext {
    private final LootParams params;
    private final ResourceLocation queriedLootTableId;

    public LootContext(LootParams params, ResourceLocation queriedLootTableId) {
        this.params = params;
        this.queriedLootTableId = queriedLootTableId;
    }

    public Random getRandom() {
        return params.getLevel().random;
    }

    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }
}
