// Stand-in for Minecraft 1.20.1 (see README.md): the kind of a loot roll (its parameters are not
// checked here).
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParamSet(String name) {
}
