/*
 * Registers the single energy tower block under the mod's namespace, created lazily when the block
 * registry fires.
 */
package com.norlato;

import com.norlato.block.NorlaToBlock;

import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.registries.*;

/** 模组方块 */
public class ModBlocks {
	public static final DeferredRegister<Block> BLOCKS =
		DeferredRegister.create(Registries.BLOCK, "energy_tower");

	public static final DeferredHolder<Block, NorlaToBlock> ENERGY_TOWER =
		BLOCKS.register("energy_tower", () -> new NorlaToBlock(BlockBehaviour.Properties.of().strength(3.0f)));
}
