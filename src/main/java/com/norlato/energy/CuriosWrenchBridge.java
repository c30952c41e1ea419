/*
 * Reports whether any equipped curio slot holds the link wrench.
 */
package com.norlato.energy;

import com.norlato.item.EnergyLinkWrenchItem;

import net.minecraft.world.entity.player.*;
import top.theillusivec4.curios.api.*;

final class CuriosWrenchBridge {

	private CuriosWrenchBridge() {}

	static boolean hasWrench(Player player) {
		// A player without a curios inventory gives false.
		return CuriosApi.getCuriosInventory(player)
			.map(handler -> handler.isEquipped(stack -> stack.getItem() instanceof EnergyLinkWrenchItem))
			.orElse(false);
	}
}
