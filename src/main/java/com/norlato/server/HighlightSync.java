package com.norlato.server;

import com.norlato.blockentity.NorlaToBlockEntity;
import com.norlato.network.S2CWrenchHighlightPacket;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "energy_tower")
public final class HighlightSync {
    /**
     * Player UUID mapped to remaining attempts.
     */
    private static final Map<UUID, Integer> RETRY = new HashMap<>();
    /**
     * One attempt per server tick, so 100 attempts span about five seconds at 20 ticks per second.
     */
    private static final int MAX_RETRY = 100;

    private HighlightSync() {}

    /**
     * Called when a player logs in with a saved wrench selection. Queues a retry
     * loop that keeps trying to send the saved selection once per tick until
     * the tower is resolvable or the retries run out.
     */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp
                && WrenchSelectionManager.get(sp) != null) {
            // Logging in again resets the counter to MAX_RETRY.
            RETRY.put(sp.getUUID(), MAX_RETRY);
        }
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        if (RETRY.isEmpty()) return;
        Iterator<Map.Entry<UUID, Integer>> it = RETRY.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Integer> e = it.next();
            ServerPlayer sp = event.getServer().getPlayerList().getPlayer(e.getKey());
            // A player who went offline loses their retry entry.
            if (sp == null) { it.remove(); continue; }
            // Attempts run while the value is above 1; starting at 100, the attempt made at value
            // 1 is the last.
            if (push(sp)) {
                it.remove();
            } else if (e.getValue() <= 1) {
                // out of retries — give up
                it.remove();
            } else {
                // setValue writes through the entry, the one change a HashMap allows during
                // iteration besides it.remove().
                e.setValue(e.getValue() - 1);
            }
        }
    }

    /** @return true if no further retry is needed (packet sent or no selection). */
    private static boolean push(ServerPlayer sp) {
        WrenchSelectionManager.TowerSelection sel = WrenchSelectionManager.get(sp);
        if (sel == null) return true; // nothing to do

        // Resolve the level the tower lives in (may differ from current player dimension).
        Level towerLevel = sp.level();
        if (!sel.dimension().equals(sp.level().dimension())) {
            if (sp.level() instanceof ServerLevel sl) towerLevel = sl.getServer().getLevel(sel.dimension());
            // Dimension not available yet: keep retrying rather than give up.
            if (towerLevel == null) return false;
        }
        // The block entity may not be available right after login; a miss here returns false and
        // is retried next tick.
        if (towerLevel.getBlockEntity(sel.pos())
                instanceof NorlaToBlockEntity tower) {
            // No canUse check here: this only paints the outline for the saved selection.
            PacketDistributor.sendToPlayer(sp,
                    new S2CWrenchHighlightPacket(
                            Optional.of(sel.pos()),
                            List.copyOf(tower.getBoundTargets())));
            return true; // tower found and packet sent
        }
        return false; // tower block entity not available — retry
    }
}
