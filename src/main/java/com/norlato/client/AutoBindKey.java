/*
 * Defines a client key that asks the server to toggle auto-binding. The key is registered on the
 * mod bus from elsewhere, and presses are polled each client tick on the game bus.
 */
package com.norlato.client;

import com.norlato.network.C2SToggleAutoBindPacket;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "energy_tower", value = Dist.CLIENT)
public final class AutoBindKey {

	/**
	 * Default binding is B in its own controls category; both strings are translation keys.
	 */
	public static final KeyMapping KEY = new KeyMapping(
		"key.energy_tower.toggle_autobind",
		InputConstants.Type.KEYSYM,
		InputConstants.KEY_B,
		"key.categories.energy_tower"
	);

	private AutoBindKey() {}

	public static void registerKey(RegisterKeyMappingsEvent event) {
		event.register(KEY);
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		// Drains every press queued since the last tick, sending one empty packet per press.
		while (KEY.consumeClick()) {
			PacketDistributor.sendToServer(new C2SToggleAutoBindPacket());
		}
	}
}
