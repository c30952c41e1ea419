/*
 * Builds the device-group packet from a tower and sends it to one player or to every player the
 * tower records as a GUI viewer. Both paths share buildPacket, which converts the tower's device
 * groups into packet records.
 */
package com.norlato.server;

import com.norlato.blockentity.NorlaToBlockEntity;
import com.norlato.network.S2CDeviceListPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/** Server-side helper — builds and sends S2CDeviceListPacket. */
public final class DeviceSync {
    private DeviceSync() {}

    /**
     * Single-viewer send, used when a viewer needs the current list at once.
     */
    public static void sendTo(ServerPlayer viewer, NorlaToBlockEntity tower) {
        PacketDistributor.sendToPlayer(viewer, buildPacket(tower));
    }

    /**
     * Sends the same packet instance to all of the tower's recorded GUI viewers; nothing is sent
     * unless the tower sits in a ServerLevel.
     */
    public static void broadcast(NorlaToBlockEntity tower) {
        S2CDeviceListPacket packet = buildPacket(tower);
        if (!(tower.getLevel() instanceof ServerLevel serverLevel)) return;
        for (UUID uid : tower.getGuiViewers()) {
            // Viewers are stored as UUIDs, so players who have gone offline resolve to null and
            // are skipped.
            ServerPlayer p = serverLevel.getServer().getPlayerList().getPlayer(uid);
            if (p != null) PacketDistributor.sendToPlayer(p, packet);
        }
    }

    private static S2CDeviceListPacket buildPacket(NorlaToBlockEntity tower) {
        List<S2CDeviceListPacket.DeviceGroup> list = new ArrayList<>();
        // The tower computes the groups; each group's name, count and priority are copied into the
        // packet's record.
        for (NorlaToBlockEntity.DeviceGroup g : tower.buildDeviceGroups())
            list.add(new S2CDeviceListPacket.DeviceGroup(g.name(), g.count(), g.priority()));
        return new S2CDeviceListPacket(list);
    }
}
