// Stand-in for Forge 47 (see README.md): a registry of ids and values. The game's own entries
// (namespace "minecraft") are made on first look-up where the registry has a maker for them.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> REGISTRIES = new HashMap<>();

    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new HashMap<>();
    private final Function<ResourceLocation, V> gameEntries;

    ForgeRegistry(ResourceKey<? extends Registry<V>> key, Function<ResourceLocation, V> gameEntries) {
        this.gameEntries = gameEntries;
        REGISTRIES.put(key, this);
    }

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        ForgeRegistry<?> registry = REGISTRIES.get(key);
        return registry != null ? (ForgeRegistry<V>) registry : new ForgeRegistry<>(key, null);
    }

    public void register(ResourceLocation id, V value) {
        if (entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        ids.put(value, id);
    }

    /** The value registered under the id, or null. */
    public V getValue(ResourceLocation id) {
        if (!entries.containsKey(id) && gameEntries != null && id.m_135827_().equals("minecraft")) {
            register(id, gameEntries.apply(id));
        }
        return entries.get(id);
    }

    public ResourceLocation getKey(V value) {
        return ids.get(value);
    }

    /** Reads a value from its id. */
    public Codec<V> getCodec() {
        return json -> getValue(new ResourceLocation(json.getAsString()));
    }
}
