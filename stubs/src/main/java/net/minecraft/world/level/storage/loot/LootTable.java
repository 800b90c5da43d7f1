// Stand-in for Minecraft 1.20.1 (see README.md): a loot table: pools of weighted item entries,
// with the functions set_count and enchant_randomly (one of its listed enchantments, level 1).
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    private final ResourceLocation id;
    private final JsonArray pools;
    private final LootDataManager manager;

    LootTable(ResourceLocation id, JsonObject json, LootDataManager manager) {
        this.id = id;
        this.pools = json == null ? new JsonArray() : json.getAsJsonArray("pools");
        this.manager = manager;
    }

    /** getRandomItems: rolls every pool, then hands the loot to each global loot modifier */
    public ObjectArrayList<ItemStack> m_287195_(LootParams params) {
        LootContext context = new LootContext(params, id);
        Random random = context.getRandom();
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        for (JsonElement pool : pools) {
            JsonArray entries = pool.getAsJsonObject().getAsJsonArray("entries");
            for (int rolls = number(pool.getAsJsonObject().get("rolls"), random); rolls > 0; rolls--) {
                loot.add(roll(entries, random));
            }
        }
        for (IGlobalLootModifier modifier : manager.getModifiers()) {
            loot = modifier.apply(loot, context);
        }
        return loot;
    }

    private static ItemStack roll(JsonArray entries, Random random) {
        int total = 0;
        for (JsonElement entry : entries) {
            total += weight(entry);
        }
        // An empty pool or a total weight of zero throws here; the game's pool adds nothing
        // instead.
        int pick = random.nextInt(total);
        for (JsonElement entry : entries) {
            pick -= weight(entry);
            if (pick < 0) {
                return make(entry.getAsJsonObject(), random);
            }
        }
        throw new IllegalStateException();
    }

    private static int weight(JsonElement entry) {
        JsonElement weight = entry.getAsJsonObject().get("weight");
        return weight == null ? 1 : weight.getAsInt();
    }

    private static ItemStack make(JsonObject entry, Random random) {
        // Reads every entry as an item by name; the game also has tag, nested-table and empty
        // entries, conditions, quality and luck-based bonus rolls.
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString())));
        JsonArray functions = entry.has("functions") ? entry.getAsJsonArray("functions") : new JsonArray();
        for (JsonElement element : functions) {
            JsonObject function = element.getAsJsonObject();
            switch (function.get("function").getAsString()) {
                case "minecraft:set_count" -> stack.setCount(number(function.get("count"), random));
                case "minecraft:enchant_randomly" -> {
                    JsonArray choices = function.getAsJsonArray("enchantments");
                    CompoundTag enchantment = new CompoundTag();
                    enchantment.putString("id", choices.get(random.nextInt(choices.size())).getAsString());
                    // The level is always 1; the game picks a level within the enchantment's range
                    // and turns a plain book into an enchanted book.
                    enchantment.m_128405_("lvl", 1);
                    ListTag enchantments = new ListTag();
                    enchantments.add(enchantment);
                    stack.getOrCreateTag().m_128365_("Enchantments", enchantments);
                }
                default -> throw new IllegalArgumentException("Unknown loot function " + function.get("function"));
            }
        }
        return stack;
    }

    /** A constant, or a uniform {min, max} range, both ends included. */
    private static int number(JsonElement value, Random random) {
        if (value.isJsonPrimitive()) {
            return value.getAsInt();
        }
        int min = value.getAsJsonObject().get("min").getAsInt();
        return min + random.nextInt(value.getAsJsonObject().get("max").getAsInt() - min + 1);
    }
}
