// Stand-in for NeoForge.
package net.neoforged.neoforge.network;

import net.minecraft.client.*;
import net.minecraft.network.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.network.registration.*;

public final class PacketDistributor {
	public static void sendToServer(CustomPacketPayload payload) { deliver(payload, Minecraft.getInstance().player); }
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		// Drops the packet unless the target is the local client player.
		if (player == Minecraft.getInstance().player) deliver(payload, player);
	}
	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void deliver(T payload, Player player) {
		var entry = (PayloadRegistrar.Entry<T>) PayloadRegistrar.PAYLOADS.get(payload.type().id());
		FriendlyByteBuf buf = new FriendlyByteBuf();
		entry.codec().encode(buf, payload);
		entry.handler().accept(entry.codec().decode(buf.flip()), () -> player);
	}
}
