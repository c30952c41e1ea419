package com.norlato.block;

import com.norlato.ModBlockEntities;
import com.norlato.blockentity.NorlaToBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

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
		// Energy only moves on the server.
		if (level.isClientSide() || type != ModBlockEntities.ENERGY_TOWER.get()) return null;
		return (l, pos, s, be) -> ((NorlaToBlockEntity) be).serverTick();
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		if (level.isClientSide() || !(level.getBlockEntity(pos) instanceof NorlaToBlockEntity tower)) return InteractionResult.SUCCESS;
		if (tower.canUse(player)) {
			player.openMenu(tower, pos);
		} else {
			player.displayClientMessage(Component.translatable("message.energy_tower.access_denied"), true);
		}
		return InteractionResult.CONSUME;
	}
}
