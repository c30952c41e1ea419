/*
 * Registers two items: the placeable item for the tower block and the link wrench.
 */
package com.norlato;

import com.norlato.item.EnergyLinkWrenchItem;

import net.minecraft.core.registries.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.registries.*;

/** 模组物品 */
public class ModItems {
	public static final DeferredRegister<Item> ITEMS =
		DeferredRegister.create(Registries.ITEM, "energy_tower");

	public static final DeferredHolder<Item, BlockItem> ENERGY_TOWER =
		ITEMS.register("energy_tower", () -> new BlockItem(ModBlocks.ENERGY_TOWER.get(), new Item.Properties()));

	public static final DeferredHolder<Item, EnergyLinkWrenchItem> ENERGY_LINK_WRENCH =
		ITEMS.register("energy_link_wrench", () -> new EnergyLinkWrenchItem(new Item.Properties().stacksTo(1)));
}
