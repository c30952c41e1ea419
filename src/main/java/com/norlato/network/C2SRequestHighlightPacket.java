/*
 * Answers a client's request for the wrench highlight. It looks up the tower the sender has
 * selected through WrenchSelectionManager and replies with an S2CWrenchHighlightPacket. The
 * selection is stored with its dimension, so the handler first resolves the matching server level
 * before reading the block entity. The reply holds the tower position and a copy of its bound
 * targets, or an empty position and list when nothing is selected.
 */
package com.norlato.network;

import com.norlato.blockentity.NorlaToBlockEntity;
import com.norlato.server.WrenchSelectionManager;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client -> Server: request the highlight set for the tower this player
 * currently has selected with the wrench. The server replies with the
 * tower's position and its bound targets.
 */
public record C2SRequestHighlightPacket() implements CustomPacketPayload {

    public static final Type<C2SRequestHighlightPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("energy_tower", "request_highlight"));

    /**
     * The request has no fields, so the unit codec writes nothing and always decodes to this
     * single instance.
     */
    public static final StreamCodec<FriendlyByteBuf, C2SRequestHighlightPacket> STREAM_CODEC =
            StreamCodec.unit(new C2SRequestHighlightPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(C2SRequestHighlightPacket data, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer serverPlayer)) return;

            WrenchSelectionManager.TowerSelection sel = WrenchSelectionManager.get(serverPlayer);
            if (sel == null) {
                // Nothing selected: reply with an empty highlight.
                PacketDistributor.sendToPlayer(serverPlayer,
                        new S2CWrenchHighlightPacket(Optional.empty(), List.of()));
                return;
            }

            Level towerLevel = serverPlayer.level();
            // A tower selected in another dimension must be read from that dimension's level, not
            // from the level the player stands in.
            if (!sel.dimension().equals(serverPlayer.level().dimension())) {
                if (serverPlayer.level() instanceof ServerLevel sl) {
                    towerLevel = sl.getServer().getLevel(sel.dimension());
                }
                // If the server has no level for that dimension, no reply is sent at all.
                if (towerLevel == null) return;
            }
            BlockEntity be = towerLevel.getBlockEntity(sel.pos());
            // If the selected block is no longer a tower, nothing is sent either.
            if (be instanceof NorlaToBlockEntity tower) {
                PacketDistributor.sendToPlayer(serverPlayer,
                        new S2CWrenchHighlightPacket(Optional.of(sel.pos()),
                                List.copyOf(tower.getBoundTargets())));
            }
        });
    }
}
