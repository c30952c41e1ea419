/*
 * Edits a tower's bindings on the server. Using it on a tower the player may use stores that tower
 * as the player's selection; using it on any other block resolves the selected tower, runs
 * dimension, access and receiver checks, then toggles a binding to that block. Each outcome shows
 * an action-bar message, and successful ones resend the highlight packet.
 */
package com.norlato.item;

import com.norlato.blockentity.NorlaToBlockEntity;
import com.norlato.energy.EnergyTransferUtil;
import com.norlato.network.S2CWrenchHighlightPacket;
import com.norlato.server.WrenchSelectionManager;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.network.*;

/** 能量链接扳手：潜行右键选择能量塔，右键方块绑定或解绑 */
public class EnergyLinkWrenchItem extends Item {

	public EnergyLinkWrenchItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		// The client answers success without acting; all checks run on the server.
		if (level.isClientSide() || !(context.getPlayer() instanceof ServerPlayer player)) return InteractionResult.SUCCESS;
		BlockPos pos = context.getClickedPos();

		if (level.getBlockEntity(pos) instanceof NorlaToBlockEntity tower) {
			if (!tower.canUse(player)) return fail(player, "access_denied");
			// The selection is kept per player as a dimension and position, not as a block entity.
			WrenchSelectionManager.set(player, level.dimension(), pos);
			message(player, "tower_selected");
			highlight(player, tower);
			return InteractionResult.SUCCESS;
		}

		WrenchSelectionManager.TowerSelection sel = WrenchSelectionManager.get(player);
		if (sel == null) return fail(player, "no_tower_selected");
		Level towerLevel = sel.dimension().equals(level.dimension()) ? level
			: ((ServerLevel) level).getServer().getLevel(sel.dimension());
		// An unknown dimension fails but keeps the selection.
		if (towerLevel == null) return fail(player, "tower_missing");
		if (!(towerLevel.getBlockEntity(sel.pos()) instanceof NorlaToBlockEntity tower)) {
			// The tower was broken or replaced, so the stale selection is dropped.
			WrenchSelectionManager.clear(player);
			return fail(player, "tower_missing");
		}
		// Binding from another dimension needs the tower's cross-dimension flag.
		if (!sel.dimension().equals(level.dimension()) && !tower.isCrossDimension()) return fail(player, "cross_dimension_off");
		if (!tower.canUse(player)) return fail(player, "access_denied");
		if (!EnergyTransferUtil.supportsEnergyReceive(level, pos)) return fail(player, "not_energy_receiver");

		boolean bound = tower.addBinding(level, pos);
		// addBinding returns false only for an existing binding, so this click removes it instead.
		if (!bound) tower.removeBinding(level, pos);
		message(player, bound ? "bound" : "unbound");
		highlight(player, tower);
		return InteractionResult.SUCCESS;
	}

	private static InteractionResult fail(ServerPlayer player, String key) {
		message(player, key);
		return InteractionResult.FAIL;
	}

	private static void message(ServerPlayer player, String key) {
		player.displayClientMessage(Component.translatable("message.energy_tower." + key), true);
	}

	private static void highlight(ServerPlayer player, NorlaToBlockEntity tower) {
		PacketDistributor.sendToPlayer(player, new S2CWrenchHighlightPacket(
			Optional.of(tower.getBlockPos()), tower.getBoundTargets()));
	}
}
