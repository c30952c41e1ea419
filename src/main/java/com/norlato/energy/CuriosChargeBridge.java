/*
 * Charges equipped curio slots from a tower through the Curios equipped-item handler.
 */
package com.norlato.energy;

import com.norlato.blockentity.NorlaToBlockEntity;

import net.minecraft.server.level.*;
import net.neoforged.neoforge.items.*;
import top.theillusivec4.curios.api.*;

final class CuriosChargeBridge {

	private CuriosChargeBridge() {}

	/** 为已装备的饰品充能，至多 attempt */
	static void charge(NorlaToBlockEntity tower, ServerPlayer player, int attempt) {
		// Nothing happens if the player has no curios inventory.
		CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
			IItemHandlerModifiable curios = handler.getEquippedCurios();
			int left = attempt;
			for (int i = 0; i < curios.getSlots(); i++) {
				// Each slot takes from what earlier slots left, so all slots share one attempt.
				left -= tower.chargeItem(curios.getStackInSlot(i), left);
			}
		});
	}
}
