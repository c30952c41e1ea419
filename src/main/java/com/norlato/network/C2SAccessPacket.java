/*
 * Carries an owner's edit to a tower's access settings from client to server and applies it there.
 * The wire format puts a presence flag before each optional field so that nulls survive the trip.
 * The decoder must read the fields in exactly the writer's order. On the server thread the handler
 * finds the block entity at the given position and checks ownership. It then applies any
 * private-flag change, the add and the removal, in that order, and ends by sending the tower's
 * access data back to the sender through AccessSync.
 */
package com.norlato.network;

import com.norlato.blockentity.NorlaToBlockEntity;
import com.norlato.server.AccessSync;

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
 * Client -> Server: modify a tower's private flag and/or its
 * allowlist. Only honoured for the tower's owner; non-owners get a denied
 * message and a sync.
 */
public record C2SAccessPacket(
        BlockPos pos,
        @Nullable Boolean setPrivate,    // null = leave as-is
        @Nullable UUID addUser,          // null = no add
        String addName,                  // only meaningful when addUser != null
        @Nullable UUID removeUser        // null = no removal
) implements CustomPacketPayload {

    public static final Type<C2SAccessPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("energy_tower", "access"));

    public static final StreamCodec<FriendlyByteBuf, C2SAccessPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> {
                        buf.writeBlockPos(p.pos());
                        // Each optional field is preceded by a boolean; for example
                        // setPrivate=true with no add and no removal encodes as pos, true, true,
                        // false, false.
                        buf.writeBoolean(p.setPrivate() != null);
                        if (p.setPrivate() != null) buf.writeBoolean(p.setPrivate());
                        buf.writeBoolean(p.addUser() != null);
                        if (p.addUser() != null) {
                            buf.writeUUID(p.addUser());
                            // The name travels only together with an added UUID, so a name given
                            // without one is dropped on the wire.
                            buf.writeUtf(p.addName());
                        }
                        buf.writeBoolean(p.removeUser() != null);
                        if (p.removeUser() != null) buf.writeUUID(p.removeUser());
                    },
                    buf -> {
                        BlockPos pos = buf.readBlockPos();
                        // Reads mirror the writer's order exactly; reading one flag out of place
                        // would shift every later field.
                        Boolean setPrivate = buf.readBoolean() ? buf.readBoolean() : null;
                        UUID addUser = buf.readBoolean() ? buf.readUUID() : null;
                        // When no user was added, nothing is read for the name and a non-null
                        // placeholder string is used instead, so addName is never null after
                        // decoding.
                        String addName = addUser != null ? buf.readUtf() : "";
                        UUID removeUser = buf.readBoolean() ? buf.readUUID() : null;
                        return new C2SAccessPacket(pos, setPrivate, addUser, addName, removeUser);
                    });

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(C2SAccessPacket data, IPayloadContext context) {
        // enqueueWork runs the body on the main server thread, where block entities are read and
        // changed.
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer serverPlayer)) return;
            // A position that holds no tower is ignored without any reply.
            if (!(serverPlayer.level().getBlockEntity(data.pos()) instanceof NorlaToBlockEntity tower)) return;

            if (!tower.isOwner(serverPlayer)) {
                serverPlayer.displayClientMessage(
                        Component.translatable("message.energy_tower.access_denied_change"),
                        true);
                // The current settings are sent even on denial, so the client's view is reset to
                // what the server actually holds.
                AccessSync.sendTo(serverPlayer, tower);
                return;
            }

            if (data.setPrivate() != null) {
                tower.setAccessPrivate(data.setPrivate());
            }
            // The confirmation is shown only when addAccessUser returns true; a false result
            // changes nothing visible apart from the final sync.
            if (data.addUser() != null && tower.addAccessUser(data.addUser(), data.addName())) {
                serverPlayer.displayClientMessage(
                        Component.translatable("message.energy_tower.access_user_added", data.addName()),
                        true);
            }
            // As with adding, the message depends on removeAccessUser returning true.
            if (data.removeUser() != null && tower.removeAccessUser(data.removeUser())) {
                serverPlayer.displayClientMessage(
                        Component.translatable("message.energy_tower.access_user_removed"),
                        true);
            }
            // Sent after every accepted request, even one that changed nothing, so the client
            // always ends with the server's state.
            AccessSync.sendTo(serverPlayer, tower);
        });
    }
}
