package com.norlato.network;

import com.norlato.client.ClientHighlightData;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server → Client: the selected tower and its bound targets, for the wrench outline. An empty
 * tower clears the outline.
 */
public record S2CWrenchHighlightPacket(Optional<BlockPos> tower, List<BlockPos> targets) implements CustomPacketPayload {

    public static final Type<S2CWrenchHighlightPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("energy_tower", "wrench_highlight"));

    /**
     * Wire layout: a presence flag and the tower, then a varint count and the targets.
     */
    public static final StreamCodec<FriendlyByteBuf, S2CWrenchHighlightPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> {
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
