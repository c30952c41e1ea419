/*
 * Defines the server-to-client packet carrying the online player list and the tower's currently
 * selected player, which may be absent. The codec writes each player's UUID and name, then a
 * presence flag and the selected UUID only when there is one. handle stores both values in
 * ClientPlayerChargeData; PlayerListSync builds and sends it.
 */
package com.norlato.network;

import com.norlato.client.ClientPlayerChargeData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.Nullable;

/**
 * selected is null when the tower has no selected player; the codec encodes that case explicitly.
 */
public record S2CPlayerListPacket(List<PlayerEntry> players, @Nullable UUID selected) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<S2CPlayerListPacket> TYPE =
        new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("energy_tower", "player_list"));

    public static final StreamCodec<FriendlyByteBuf, S2CPlayerListPacket> STREAM_CODEC =
        StreamCodec.of(
            (buf, packet) -> {
                buf.writeVarInt(packet.players.size());
                for (PlayerEntry pe : packet.players) {
                    buf.writeUUID(pe.uuid());
                    buf.writeUtf(pe.name());
                }
                // A presence boolean precedes the optional UUID: null is sent as the single flag
                // false, a set selection as true followed by the UUID.
                buf.writeBoolean(packet.selected() != null);
                if (packet.selected() != null) buf.writeUUID(packet.selected());
            },
            buf -> {
                int n = buf.readVarInt();
                List<PlayerEntry> list = new ArrayList<>(n);
                for (int i = 0; i < n; i++) list.add(new PlayerEntry(buf.readUUID(), buf.readUtf()));
                // Mirrors the flag written above, so a false flag leaves the UUID unread and sel
                // null.
                UUID sel = buf.readBoolean() ? buf.readUUID() : null;
                return new S2CPlayerListPacket(list, sel);
            });

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(S2CPlayerListPacket data, IPayloadContext context) {
        // Players and selection are stored together in one queued task on the client's main
        // thread.
        context.enqueueWork(() -> {
            ClientPlayerChargeData.setPlayers(data.players);
            ClientPlayerChargeData.setSelected(data.selected);
        });
    }

    /**
     * Network-side player entry holding a UUID and a display name.
     */
    public record PlayerEntry(UUID uuid, String name) {}
}
