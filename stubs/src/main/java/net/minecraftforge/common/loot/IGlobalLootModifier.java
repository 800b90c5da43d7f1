// Stand-in for Forge 47 (see README.md): a global loot modifier, and the codec of its conditions
// (the one condition type read here is forge:loot_table_id).
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = json -> {
        List<LootItemCondition> conditions = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray()) {
            JsonObject condition = element.getAsJsonObject();
            // Only forge:loot_table_id is read here, and other types throw, while Forge decodes
            // any registered loot condition type.
            if (!condition.get("condition").getAsString().equals("forge:loot_table_id")) {
                throw new JsonParseException("Unknown loot condition " + condition.get("condition"));
            }
            conditions.add(new LootTableIdCondition(new ResourceLocation(condition.get("loot_table_id").getAsString())));
        }
        return conditions.toArray(new LootItemCondition[0]);
    };

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    Codec<? extends IGlobalLootModifier> codec();
}
