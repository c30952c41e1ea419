/*
 * Registers the tower's block entity type, tied to the tower block, and exposes each tower's
 * energy storage as the block energy capability.
 */
package com.norlato;

import com.norlato.blockentity.NorlaToBlockEntity;

import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.registries.*;

/** 模组方块实体 */
public class ModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
		DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "energy_tower");

	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<NorlaToBlockEntity>> ENERGY_TOWER =
		BLOCK_ENTITIES.register("energy_tower", () ->
			BlockEntityType.Builder.of(NorlaToBlockEntity::new, ModBlocks.ENERGY_TOWER.get()).build(null));

	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		// The side argument is ignored, so every face, and a null side, reaches the same storage
		// that serverTick draws from.
		event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, ENERGY_TOWER.get(), (tower, side) -> tower.getEnergyStorage());
	}
}
