// Stand-in for Forge 47 (see README.md): a mod's id and version from its mods.toml.
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    String getModId();

    String getVersion();
}
