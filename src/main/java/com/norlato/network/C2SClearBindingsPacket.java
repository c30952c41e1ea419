/*
 * Asks the server to clear every binding of a tower. The codec carries only the position; the
 * handler runs on the main thread, looks for a tower at that position in the sender's current
 * level, and clears it only if the sender passes the tower's access check.
 */
package com.norlato.network;

import com.norlato.blockentity.NorlaToBlockEntity;

import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.neoforged.neoforge.network.handling.*;

/** Client -> Server: remove every binding of the tower at pos. */
public record C2SClearBindingsPacket(BlockPos pos) implements CustomPacketPayload {

	public static final Type<C2SClearBindingsPacket> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("energy_tower", "clear_bindings"));

	public static final StreamCodec<FriendlyByteBuf, C2SClearBindingsPacket> STREAM_CODEC = StreamCodec.composite(
			BlockPos.STREAM_CODEC, C2SClearBindingsPacket::pos,
			C2SClearBindingsPacket::new
	);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void handle(C2SClearBindingsPacket data, IPayloadContext context) {
		// enqueueWork moves the work from the network thread onto the main thread, where the level
		// may be touched.
		context.enqueueWork(() -> {
			// Any failed check ends the handler silently, with no message.
			if (!(context.player() instanceof ServerPlayer serverPlayer)) return;
			if (!(serverPlayer.level().getBlockEntity(data.pos()) instanceof NorlaToBlockEntity tower)) return;
			if (!tower.canUse(serverPlayer)) return;

			// clearBindings also drops group priorities and broadcasts the emptied device list
			// through DeviceSync.
			tower.clearBindings();
			serverPlayer.displayClientMessage(
					Component.translatable("message.energy_tower.bindings_cleared"), true);
		});
	}
}
