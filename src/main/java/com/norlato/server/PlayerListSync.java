/*
 * Keeps the online-player list inside open tower GUIs current. On each login and logout it walks
 * the online players, finds those whose open container is a tower menu for a tower in their own
 * level, and resends the full list with that tower's selected player. sendListTo also serves a
 * single viewer on demand and can leave out one departing player.
 */
package com.norlato.server;

import com.norlato.blockentity.NorlaToBlockEntity;
import com.norlato.menu.NorlaToMenu;
import com.norlato.network.S2CPlayerListPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/** Server-side helper — builds and sends the online player list to open GUI viewers. */
@EventBusSubscriber(modid = "energy_tower")
public final class PlayerListSync {
    private PlayerListSync() {}

    /**
     * Lists every online player but the one leaving, the viewer included; with no server the list is empty.
     */
    public static void sendListTo(ServerPlayer viewer, NorlaToBlockEntity tower, ServerPlayer leaving) {
        List<S2CPlayerListPacket.PlayerEntry> entries = new ArrayList<>();
        // With no server the list stays empty, but the packet is still sent so the client's list
        // is replaced.
        MinecraftServer server = viewer.getServer();
        if (server != null) {
            // Exclusion compares by reference; a null leaving value excludes nobody.
            for (ServerPlayer p : server.getPlayerList().getPlayers())
                if (p != leaving) entries.add(new S2CPlayerListPacket.PlayerEntry(p.getUUID(), p.getGameProfile().getName()));
        }
        // The tower's selected UUID goes with every list, so the client's selection is restored on
        // each refresh.
        PacketDistributor.sendToPlayer(viewer, new S2CPlayerListPacket(entries, tower.getSelectedPlayerUuid()));
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Login passes no departing player, so every listed player is kept.
        refreshOpenMenus(event.getEntity().getServer(), null);
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // The departing player is passed in so it is filtered out if the player list still
        // contains it during logout.
        refreshOpenMenus(event.getEntity().getServer(), (ServerPlayer) event.getEntity());
    }

    private static void refreshOpenMenus(MinecraftServer server, ServerPlayer leaving) {
        if (server == null) return;
        for (ServerPlayer viewer : server.getPlayerList().getPlayers()) {
            // Only viewers with a NorlaToMenu open whose tower position still holds a tower block
            // entity in the viewer's own level get a refresh.
            if (viewer.containerMenu instanceof NorlaToMenu menu
                    && viewer.level().getBlockEntity(menu.getTowerPos()) instanceof NorlaToBlockEntity tower)
                sendListTo(viewer, tower, leaving);
        }
    }
}
