/*
 * Builds an S2CAccessDataPacket from a tower's current access state and sends it to one player. It
 * copies the tower's access users into packet entries and works out the owner flag for the
 * receiving viewer.
 */
package com.norlato.server;

import com.norlato.blockentity.NorlaToBlockEntity;
import com.norlato.network.S2CAccessDataPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/** Server-side helper — builds and sends S2CAccessDataPacket to a specific player. */
public final class AccessSync {
    private AccessSync() {}

    public static void sendTo(ServerPlayer viewer, NorlaToBlockEntity tower) {
        List<S2CAccessDataPacket.AccessUser> users = new ArrayList<>();
        // Copies each tower access user into the packet's own record type so the packet does not
        // carry block entity types.
        for (NorlaToBlockEntity.AccessUser u : tower.getAccessUsers())
            users.add(new S2CAccessDataPacket.AccessUser(u.uuid(), u.name()));

        PacketDistributor.sendToPlayer(viewer, new S2CAccessDataPacket(
                tower.isAccessPrivate(),
                tower.isOwner(viewer),
                tower.getOwnerName(),
                users));
    }
}
