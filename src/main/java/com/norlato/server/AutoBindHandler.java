/*
 * Runs on each server-side entity block placement. A player placing a tower becomes its owner.
 * Otherwise, if the player holds a link wrench in the offhand or has one equipped through Curios,
 * has auto-bind enabled and has a saved tower selection, the placed block is bound to that tower
 * when it can receive energy and the player may use the tower. A successful bind shows an
 * action-bar message and sends the updated highlight.
 */
package com.norlato.server;

import com.norlato.block.NorlaToBlock;
import com.norlato.blockentity.NorlaToBlockEntity;
import com.norlato.energy.EnergyTransferUtil;
import com.norlato.energy.PlayerChargeCurios;
import com.norlato.item.EnergyLinkWrenchItem;
import com.norlato.network.S2CWrenchHighlightPacket;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "energy_tower")
public final class AutoBindHandler {
    private AutoBindHandler() {}

    @SubscribeEvent
    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        // Only server-side placements by a Level are handled; the client copy of the event and
        // other level types are ignored.
        if (!(event.getLevel() instanceof Level level) || level.isClientSide()) return;
        if (!(event.getEntity() instanceof Player player)) return;

        // Player placed an Energy Tower → claim it: set owner UUID to this player.
        if (event.getPlacedBlock().getBlock() instanceof NorlaToBlock) {
            // If the tower block entity is missing, nothing is claimed, yet the early return still
            // keeps a tower placement from being auto-bound to another tower.
            if (level.getBlockEntity(event.getPos()) instanceof NorlaToBlockEntity tower)
                tower.setOwner(player.getUUID(), player.getGameProfile().getName());
            return;
        }

        boolean offhandWrench = player.getOffhandItem().getItem() instanceof EnergyLinkWrenchItem;
        // Curios is only checked when the offhand holds no wrench, because either source is
        // enough.
        boolean curiosWrench = !offhandWrench && PlayerChargeCurios.hasWrenchEquipped(player);
        if (!offhandWrench && !curiosWrench) return;
        if (!AutoBindToggle.isEnabled(player.getUUID())) return;

        WrenchSelectionManager.TowerSelection sel = WrenchSelectionManager.get(player);
        // Without a saved selection there is no tower to bind to.
        if (sel == null) return;

        // Resolve the level the selected tower lives in.
        Level towerLevel;
        // A tower in the placement's own dimension uses the event level; otherwise the level is
        // looked up through the server, and the handler gives up if that dimension is not loaded
        // or the level is not a ServerLevel.
        if (sel.dimension().equals(level.dimension())) {
            towerLevel = level;
        } else if (level instanceof ServerLevel sl) {
            towerLevel = sl.getServer().getLevel(sel.dimension());
            if (towerLevel == null) return;
        } else return;

        if (!(towerLevel.getBlockEntity(sel.pos()) instanceof NorlaToBlockEntity tower)) {
            // The selected position no longer holds a tower, so the stale selection is dropped and
            // later placements do not repeat the lookup.
            WrenchSelectionManager.clear(player);
            return;
        }
        // Without cross-dimension mode, restrict auto-bind to the tower's own dimension.
        if (!sel.dimension().equals(level.dimension()) && !tower.isCrossDimension()) return;

        // Access control: players not allowed to use the tower cannot add bindings to it.
        if (!tower.canUse(player)) return;

        BlockPos placed = event.getPos();
        // Blocks that cannot receive energy are never bound, so ordinary building blocks placed
        // with a wrench are skipped.
        if (!EnergyTransferUtil.supportsEnergyReceive(level, placed)) return;

        // A binding the tower does not accept gives no message or packet. On success, the
        // highlight carries the tower position and a copied snapshot of all bound targets.
        if (tower.addBinding(level, placed)) {
            player.displayClientMessage(Component.translatable("message.energy_tower.auto_bound"), true);
            if (player instanceof ServerPlayer sp)
                PacketDistributor.sendToPlayer(sp, new S2CWrenchHighlightPacket(
                        Optional.of(tower.getBlockPos()),
                        List.copyOf(tower.getBoundTargets())));
        }
    }
}
