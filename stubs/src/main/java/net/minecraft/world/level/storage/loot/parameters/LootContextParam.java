// Stand-in for Minecraft 1.20.1 (see README.md): the name of a loot roll parameter.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParam<T>(String name) {
}
