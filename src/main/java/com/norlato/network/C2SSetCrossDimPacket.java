/*
 * Switches a tower's cross-dimension setting from the client. The packet holds the tower position
 * and the new flag. On the server thread the handler does nothing if the block is not a tower or
 * the sender fails canUse. Otherwise it passes the flag straight to setCrossDimension, with no
 * reply.
 */
package com.norlato.network;

import com.norlato.blockentity.NorlaToBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record C2SSetCrossDimPacket(BlockPos pos, boolean cross) implements CustomPacketPayload {

    public static final Type<C2SSetCrossDimPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("energy_tower", "set_cross_dim"));

    /**
     * The position is written first and the boolean second, and the decoder reads them back in
     * that order to rebuild the record.
     */
    public static final StreamCodec<FriendlyByteBuf, C2SSetCrossDimPacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, C2SSetCrossDimPacket::pos,
            ByteBufCodecs.BOOL, C2SSetCrossDimPacket::cross,
            C2SSetCrossDimPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(C2SSetCrossDimPacket data, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer serverPlayer)) return;
            if (!(serverPlayer.level().getBlockEntity(data.pos()) instanceof NorlaToBlockEntity tower)) return;
            if (!tower.canUse(serverPlayer)) return;

            // The flag is an absolute value, not a toggle, so a repeated packet gives the same
            // result.
            tower.setCrossDimension(data.cross());
        });
    }
}
