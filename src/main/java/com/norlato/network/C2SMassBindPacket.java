/*
 * Carries a tower position from client to server and binds the receivers around that tower. The
 * handler runs on the main thread through enqueueWork. It returns without a reply when the sender
 * is not a server player, when no NorlaToBlockEntity stands at the position, or when canUse
 * refuses the player. Otherwise massBind does the binding and its count goes back to the player.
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

/** Client -> Server: bind every energy receiver around the tower at pos. */
public record C2SMassBindPacket(BlockPos pos) implements CustomPacketPayload {

	public static final Type<C2SMassBindPacket> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("energy_tower", "mass_bind"));

	public static final StreamCodec<FriendlyByteBuf, C2SMassBindPacket> STREAM_CODEC = StreamCodec.composite(
			BlockPos.STREAM_CODEC, C2SMassBindPacket::pos,
			C2SMassBindPacket::new
	);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void handle(C2SMassBindPacket data, IPayloadContext context) {
		context.enqueueWork(() -> {
			if (!(context.player() instanceof ServerPlayer serverPlayer)) return;
			if (!(serverPlayer.level().getBlockEntity(data.pos()) instanceof NorlaToBlockEntity tower)) return;
			if (!tower.canUse(serverPlayer)) return;

			int count = tower.massBind();
			// true shows the message in the action bar, not in chat.
			serverPlayer.displayClientMessage(
					Component.translatable("message.energy_tower.mass_bound", count), true);
		});
	}
}
