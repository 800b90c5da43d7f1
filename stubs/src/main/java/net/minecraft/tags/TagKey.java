// Stand-in for Minecraft 1.20.1 (see README.md): a tag, whose members are read on first look-up
// from data/<namespace>/tags/<registry>s/<path>.json on the class path.
package net.minecraft.tags;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;

public final class TagKey<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;
    private Set<String> values;

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    /** create */
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** Whether the entry with this id is in the tag. */
    public boolean contains(ResourceLocation id) {
        if (values == null) {
            values = new HashSet<>();
            JsonObject json = GsonHelper.readResource("data/" + location.m_135827_() + "/tags/"
                    + registry.location().m_135815_() + "s/" + location.m_135815_() + ".json");
            if (json != null) {
                json.getAsJsonArray("values").forEach(value -> values.add(value.getAsString()));
            }
        }
        return values.contains(id.toString());
    }
}
