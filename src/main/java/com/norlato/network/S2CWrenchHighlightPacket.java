/*
 * Carries the wrench outline from server to client: an optional tower position and the target
 * positions. The codec below writes both, and the handler stores them in ClientHighlightData on
 * the client's main thread, turning an empty tower into null.
 */
package com.norlato.network;

import com.norlato.client.ClientHighlightData;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.network.handling.*;

/** Server → Client: the wrench outline; no tower clears it. */
public record S2CWrenchHighlightPacket(Optional<BlockPos> tower, List<BlockPos> targets) implements CustomPacketPayload {

	public static final Type<S2CWrenchHighlightPacket> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("energy_tower", "wrench_highlight"));

	public static final StreamCodec<FriendlyByteBuf, S2CWrenchHighlightPacket> STREAM_CODEC =
			StreamCodec.of(
					(buf, p) -> {
						// The layout is a presence flag, then the tower only when the flag is
						// true, then a VarInt count and that many positions; the reader must
						// consume them in this same order. For example, no tower and two targets
						// gives false, 2, pos, pos.
						buf.writeBoolean(p.tower().isPresent());
						p.tower().ifPresent(buf::writeBlockPos);
						buf.writeVarInt(p.targets().size());
						for (BlockPos pos : p.targets()) buf.writeBlockPos(pos);
					},
					buf -> {
						Optional<BlockPos> tower = buf.readBoolean() ? Optional.of(buf.readBlockPos()) : Optional.empty();
						int n = buf.readVarInt();
						List<BlockPos> targets = new ArrayList<>(n);
						for (int i = 0; i < n; i++) targets.add(buf.readBlockPos());
						return new S2CWrenchHighlightPacket(tower, targets);
					});

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void handle(S2CWrenchHighlightPacket data, IPayloadContext context) {
		context.enqueueWork(() -> ClientHighlightData.set(data.tower().orElse(null), data.targets()));
	}
}
