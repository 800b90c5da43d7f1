// Stand-in for Forge 47 (see README.md): the kinds of config.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
