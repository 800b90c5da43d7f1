// Stand-in for Minecraft 1.20.1 (see README.md): what using an item gave, and whether it acted.
package net.minecraft.world;

public record InteractionResultHolder<T>(boolean consumesAction, T object) {

    /** sidedSuccess: the use acted, on either side */
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) {
        return new InteractionResultHolder<>(true, object);
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(false, object);
    }
}
