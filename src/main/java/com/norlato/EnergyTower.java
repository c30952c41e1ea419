/*
 * Wires the mod into the mod event bus at load: each deferred register is attached so its entries
 * get created, network and capability setup run as listeners, and client event setup runs only on
 * the client.
 */
package com.norlato;

import com.norlato.network.ModNetwork;

import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;

/** 模组入口 */
@Mod("energy_tower")
public class EnergyTower {

	public EnergyTower(IEventBus modEventBus, Dist dist) {
		ModBlocks.BLOCKS.register(modEventBus);
		ModItems.ITEMS.register(modEventBus);
		ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
		ModMenuTypes.MENUS.register(modEventBus);
		ModSounds.SOUNDS.register(modEventBus);
		modEventBus.addListener(ModNetwork::register);
		modEventBus.addListener(ModBlockEntities::registerCapabilities);
		if (dist.isClient()) {
			ModClientEvents.register(modEventBus);
		}
	}
}
