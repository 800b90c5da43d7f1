// Stand-in for Minecraft 1.20.1 (see README.md): names the type of a registry in its key; the
// entries live in net.minecraftforge.registries.ForgeRegistry.
package net.minecraft.core;

public interface Registry<T> {
}
