/*
 * Sends a tower position and a transfer rate to the server, where setTransferRate applies it. The
 * same three checks as the other tower packets run first on the main thread: the sender must be a
 * server player, a NorlaToBlockEntity must stand at the position, and canUse must accept that
 * player. Any failure drops the packet silently.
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

/** Client -> Server: set the tower's transfer rate (FE per tick). */
public record C2SSetRatePacket(BlockPos pos, int rate) implements CustomPacketPayload {

	public static final Type<C2SSetRatePacket> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("energy_tower", "set_rate"));

	/**
	 * VarInt keeps small rates short; a negative rate still round-trips, taking five bytes.
	 */
	public static final StreamCodec<FriendlyByteBuf, C2SSetRatePacket> STREAM_CODEC = StreamCodec.composite(
			BlockPos.STREAM_CODEC, C2SSetRatePacket::pos,
			ByteBufCodecs.VAR_INT, C2SSetRatePacket::rate,
			C2SSetRatePacket::new
	);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void handle(C2SSetRatePacket data, IPayloadContext context) {
		context.enqueueWork(() -> {
			if (!(context.player() instanceof ServerPlayer serverPlayer)) return;
			if (!(serverPlayer.level().getBlockEntity(data.pos()) instanceof NorlaToBlockEntity tower)) return;
			if (!tower.canUse(serverPlayer)) return;

			tower.setTransferRate(data.rate());
		});
	}
}
