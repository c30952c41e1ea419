/*
 * Sends a tower position and a mode number to the server, where setMode applies the mode. The
 * handler runs on the main thread through enqueueWork. It drops the packet without a reply unless
 * the sender is a server player, a NorlaToBlockEntity stands at the position and canUse accepts
 * that player.
 */
package com.norlato.network;

import com.norlato.blockentity.NorlaToBlockEntity;

import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.neoforged.neoforge.network.handling.*;

/** Client -> Server: set the tower's transfer mode (0 = priority, 1 = even). */
public record C2SSetModePacket(BlockPos pos, int mode) implements CustomPacketPayload {

	public static final Type<C2SSetModePacket> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("energy_tower", "set_mode"));

	/**
	 * Writes the position first, then the mode as a VarInt; decoding reads them in this same order
	 * into the constructor.
	 */
	public static final StreamCodec<FriendlyByteBuf, C2SSetModePacket> STREAM_CODEC = StreamCodec.composite(
			BlockPos.STREAM_CODEC, C2SSetModePacket::pos,
			ByteBufCodecs.VAR_INT, C2SSetModePacket::mode,
			C2SSetModePacket::new
	);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void handle(C2SSetModePacket data, IPayloadContext context) {
		context.enqueueWork(() -> {
			if (!(context.player() instanceof ServerPlayer serverPlayer)) return;
			if (!(serverPlayer.level().getBlockEntity(data.pos()) instanceof NorlaToBlockEntity tower)) return;
			if (!tower.canUse(serverPlayer)) return;

			tower.setMode(data.mode());
		});
	}
}
