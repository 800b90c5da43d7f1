// Stand-in for Minecraft 1.20.1 and Forge 47 (see README.md): the loot tables, read on first
// look-up from data/<namespace>/loot_tables/<path>.json on the class path, and Forge's global loot
// modifiers, read at server start from data/forge/loot_modifiers/global_loot_modifiers.json.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();
    private final List<IGlobalLootModifier> modifiers = new ArrayList<>();

    /** Decodes each global loot modifier, in order, through the codec registered under its type. */
    public LootDataManager() {
        JsonObject global = GsonHelper.readResource("data/forge/loot_modifiers/global_loot_modifiers.json");
        if (global == null) {
            return;
        }
        for (JsonElement entry : global.getAsJsonArray("entries")) {
            JsonObject json = GsonHelper.readResource(path(new ResourceLocation(entry.getAsString()), "loot_modifiers"));
            modifiers.add(ForgeRegistry.of(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)
                    .getValue(new ResourceLocation(json.get("type").getAsString())).parse(json));
        }
    }

    private static String path(ResourceLocation id, String folder) {
        return "data/" + id.m_135827_() + "/" + folder + "/" + id.m_135815_() + ".json";
    }

    /** getLootTable: an empty table when there is no such file */
    public LootTable m_278676_(ResourceLocation id) {
        return tables.computeIfAbsent(id, key -> new LootTable(key, GsonHelper.readResource(path(key, "loot_tables")), this));
    }

    List<IGlobalLootModifier> getModifiers() {
        return modifiers;
    }
}
