// Stand-in for Minecraft 1.20.1 (see README.md): a sound.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
