// Stand-in for Minecraft 1.20.1 (see README.md): the game's sounds that the mod plays, named here
// by their SRG field names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    /** UI_BUTTON_CLICK */
    public static final Holder.Reference<SoundEvent> f_12490_ = new Holder.Reference<>(new SoundEvent("f_12490_"));
    public static final SoundEvent f_12496_ = new SoundEvent("f_12496_");
    public static final SoundEvent f_12275_ = new SoundEvent("f_12275_");
    public static final SoundEvent f_11871_ = new SoundEvent("f_11871_");
    public static final SoundEvent f_12019_ = new SoundEvent("f_12019_");

    private SoundEvents() {}
}
