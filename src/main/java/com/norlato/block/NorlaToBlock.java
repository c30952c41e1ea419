/*
 * Creates a NorlaToBlockEntity, ticks it only on the server, and on right-click opens its menu for
 * players the entity's access check admits, or shows a denial in the action bar.
 */
package com.norlato.block;

import com.norlato.ModBlockEntities;
import com.norlato.blockentity.NorlaToBlockEntity;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

/** 能量塔方块 */
public class NorlaToBlock extends Block implements EntityBlock {

	public NorlaToBlock(Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new NorlaToBlockEntity(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		// Returning null on the client means the entity never ticks there; the type check keeps
		// the cast below valid.
		if (level.isClientSide() || type != ModBlockEntities.ENERGY_TOWER.get()) return null;
		return (l, pos, s, be) -> ((NorlaToBlockEntity) be).serverTick();
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		// The client reports success so the hand swings and leaves the work to the server; a
		// missing or foreign block entity also ends here.
		if (level.isClientSide() || !(level.getBlockEntity(pos) instanceof NorlaToBlockEntity tower)) return InteractionResult.SUCCESS;
		// The position travels with the menu so the client-side NorlaToMenu constructor can read
		// it back from the buffer.
		if (tower.canUse(player)) player.openMenu(tower, pos);
		else player.displayClientMessage(Component.translatable("message.energy_tower.access_denied"), true);
		return InteractionResult.CONSUME;
	}
}
