/*
 * Wires client-only setup onto the mod event bus: one listener maps the energy tower menu type to
 * its screen, the other adds the auto-bind key mapping.
 */
package com.norlato;

import com.norlato.client.AutoBindKey;
import com.norlato.menu.NorlaToScreen;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/** 客户端事件注册 */
public final class ModClientEvents {

	private ModClientEvents() {}

	public static void register(IEventBus modEventBus) {
		modEventBus.addListener(ModClientEvents::registerMenuScreens);
		// The key mapping is registered here on the mod bus, not by the class's own game-bus
		// subscriber.
		modEventBus.addListener(AutoBindKey::registerKey);
	}

	private static void registerMenuScreens(RegisterMenuScreensEvent event) {
		// Opening this menu type on the client shows NorlaToScreen.
		event.register(ModMenuTypes.ENERGY_TOWER.get(), (menu, inventory, title) ->
			new NorlaToScreen(menu, inventory, title));
	}
}
