// Stand-in for Minecraft 1.20.1 (see README.md): a registered value.
package net.minecraft.core;

public interface Holder<T> {
    T get();

    record Reference<T>(T value) implements Holder<T> {
        @Override
        public T get() {
            return value;
        }
    }
}
