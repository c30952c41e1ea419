package com.norlato;

import com.norlato.block.NorlaToBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** 模组方块 */
public class ModBlocks {
	public static final DeferredRegister<Block> BLOCKS =
		DeferredRegister.create(Registries.BLOCK, "energy_tower");

	public static final DeferredHolder<Block, NorlaToBlock> ENERGY_TOWER =
		BLOCKS.register("energy_tower", () -> new NorlaToBlock(BlockBehaviour.Properties.of().strength(3.0f)));
}
