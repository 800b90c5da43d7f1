// Stand-in for Minecraft 1.20.1 (see README.md): the advancements found in
// data/<namespace>/advancements/<path>.json on the class path.
package net.minecraft.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    /** getAdvancement: null when there is no such file */
    public Advancement m_136041_(ResourceLocation id) {
        return advancements.computeIfAbsent(id, key -> {
            JsonObject json = GsonHelper.readResource("data/" + key.m_135827_() + "/advancements/" + key.m_135815_() + ".json");
            return json == null ? null : new Advancement(json.getAsJsonObject("criteria").keySet());
        });
    }
}
