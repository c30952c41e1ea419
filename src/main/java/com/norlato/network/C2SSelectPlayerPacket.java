/*
 * Sets or clears the player a tower charges, as chosen by a client. The UUID may be null and is
 * encoded after a presence flag, while the name is always written, so a deselect still carries a
 * name string. On the server thread the handler checks the tower and canUse and stores the
 * selection. It then confirms the change on the action bar and sends the player list back through
 * PlayerListSync.
 */
package com.norlato.network;

import com.norlato.blockentity.NorlaToBlockEntity;
import com.norlato.server.PlayerListSync;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.Nullable;

/**
 * Client -> Server: select or deselect a player to charge.
 */
public record C2SSelectPlayerPacket(
        BlockPos pos,
        @Nullable UUID playerUuid,  // null = deselect
        String playerName
) implements CustomPacketPayload {

    public static final Type<C2SSelectPlayerPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("energy_tower", "select_player"));

    public static final StreamCodec<FriendlyByteBuf, C2SSelectPlayerPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> {
                        buf.writeBlockPos(p.pos());
                        // Presence flag first: a deselect encodes as pos, false, name, and a
                        // selection as pos, true, uuid, name.
                        buf.writeBoolean(p.playerUuid() != null);
                        if (p.playerUuid() != null) buf.writeUUID(p.playerUuid());
                        // The name is written unconditionally, so callers must supply a non-null
                        // string even when deselecting.
                        buf.writeUtf(p.playerName());
                    },
                    buf -> {
                        BlockPos pos = buf.readBlockPos();
                        UUID uuid = buf.readBoolean() ? buf.readUUID() : null;
                        // The name is read in both cases, matching the unconditional write above.
                        String name = buf.readUtf();
                        return new C2SSelectPlayerPacket(pos, uuid, name);
                    }
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(C2SSelectPlayerPacket data, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer serverPlayer)) return;
            if (!(serverPlayer.level().getBlockEntity(data.pos()) instanceof NorlaToBlockEntity tower)) return;
            // Requests from players who fail canUse are dropped without a message or list refresh.
            if (!tower.canUse(serverPlayer)) return;

            // A null UUID clears the selection.
            tower.setSelectedPlayer(data.playerUuid(), data.playerName());

            // The branch depends on the UUID, not the name, so the name appears in a message only
            // when a player was chosen.
            if (data.playerUuid() != null) {
                serverPlayer.displayClientMessage(
                        Component.translatable("message.energy_tower.player_selected", data.playerName()),
                        true);
            } else {
                serverPlayer.displayClientMessage(
                        Component.translatable("message.energy_tower.player_deselected"),
                        true);
            }

            // Re-send the player list so the client sees the new selection
            PlayerListSync.sendListTo(serverPlayer, tower, null);
        });
    }
}
