/*
 * A global loot modifier that appends one stack of a configured item to whatever a table
 * generated, when its conditions match. The codec reads the inherited conditions and the "item"
 * registry id from the modifier's JSON, then builds the instance through the constructor. codec()
 * returns the same codec so Forge can serialize the modifier again.
 */
package fr.soldevo.lootbox;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Ajoute un objet au butin des tables que ses conditions désignent (soldevo:add_item).
 */
public class AddItemLootModifier extends LootModifier {

	/** Reads the modifier's "conditions" and the "item" id. */
	public static final Supplier<Codec<AddItemLootModifier>> CODEC = () -> RecordCodecBuilder.create(instance ->
			codecStart(instance)
					.and(ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(modifier -> modifier.item))
					.apply(instance, AddItemLootModifier::new));

	/**
	 * Resolved from the registry id by the codec when the modifier's data is read.
	 */
	private final Item item;

	public AddItemLootModifier(LootItemCondition[] conditions, Item item) {
		super(conditions);
		this.item = item;
	}

	@Override
	protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
		// Always one item of count 1, added after the table's own drops, which are kept; a chest
		// that rolled 5 stacks returns 6.
		generatedLoot.add(new ItemStack(item));
		return generatedLoot;
	}

	@Override
	public Codec<? extends IGlobalLootModifier> codec() {
		// Each call evaluates the supplier, so a new codec is built through RecordCodecBuilder
		// every time.
		return CODEC.get();
	}

}
