/*
 * Defines the server-to-client packet that carries one tower's access settings: private mode,
 * whether the receiver is the owner, the owner's name and the explicit user list. STREAM_CODEC
 * writes and reads these fields in a fixed order, and handle stores the decoded packet in
 * ClientAccessData. AccessSync builds and sends it on the server.
 */
package com.norlato.network;

import com.norlato.client.ClientAccessData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server → Client: access settings of a tower.
 *
 * @param privateMode true if the tower's access is private
 * @param isOwner     true if the receiving player owns this device
 * @param ownerName   owner username (always present)
 * @param users       explicit access list (always present, may be empty)
 */
public record S2CAccessDataPacket(
        boolean privateMode,
        boolean isOwner,
        String ownerName,
        List<AccessUser> users) implements CustomPacketPayload {

    /**
     * Channel id under the "energy_tower" namespace; the client can only match this payload to its
     * codec and handler if both sides use the same id.
     */
    public static final CustomPacketPayload.Type<S2CAccessDataPacket> TYPE =
            new CustomPacketPayload.Type<>(
                    ResourceLocation.fromNamespaceAndPath("energy_tower", "access_data"));

    /**
     * The reader must consume fields in exactly the order the writer emits them, because the
     * buffer has no field tags; adding a field means changing both lambdas in the same position.
     */
    public static final StreamCodec<FriendlyByteBuf, S2CAccessDataPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> {
                        buf.writeBoolean(pkt.privateMode());
                        buf.writeBoolean(pkt.isOwner());
                        buf.writeUtf(pkt.ownerName());
                        // The user list is sent as a count followed by one UUID and name pair per
                        // user; two users become the count 2 followed by two UUID and string
                        // pairs.
                        buf.writeVarInt(pkt.users().size());
                        for (AccessUser u : pkt.users()) {
                            buf.writeUUID(u.uuid());
                            buf.writeUtf(u.name());
                        }
                    },
                    buf -> {
                        boolean privateMode = buf.readBoolean();
                        boolean isOwner = buf.readBoolean();
                        String ownerName = buf.readUtf();
                        // The count read here sets how many UUID and name pairs the loop consumes;
                        // an empty list arrives as 0 and yields an empty list.
                        int n = buf.readVarInt();
                        List<AccessUser> users = new ArrayList<>(n);
                        for (int i = 0; i < n; i++)
                            users.add(new AccessUser(buf.readUUID(), buf.readUtf()));
                        return new S2CAccessDataPacket(privateMode, isOwner, ownerName, users);
                    });

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(S2CAccessDataPacket data, IPayloadContext context) {
        // enqueueWork defers storing the data to the client's main thread instead of running it on
        // the network thread that received it.
        context.enqueueWork(() -> ClientAccessData.set(data));
    }

    /**
     * Network-side copy of a tower access entry, kept separate from NorlaToBlockEntity.AccessUser
     * so the packet does not depend on the block entity type.
     */
    public record AccessUser(UUID uuid, String name) {
    }
}
