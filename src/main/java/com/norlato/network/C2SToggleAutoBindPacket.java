/*
 * Flips a per-player auto-bind switch held by AutoBindToggle. The switch is keyed by the sender's
 * UUID rather than by any tower, so the packet carries no data and the new state is shown to the
 * sender.
 */
package com.norlato.network;

import com.norlato.server.AutoBindToggle;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client -> Server: flip the player's auto-bind toggle. The new state is
 * reported back on the action bar.
 */
public record C2SToggleAutoBindPacket() implements CustomPacketPayload {

    public static final Type<C2SToggleAutoBindPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("energy_tower", "toggle_autobind"));

    /**
     * With no fields, the unit codec writes nothing and every decode yields the same instance.
     */
    public static final StreamCodec<FriendlyByteBuf, C2SToggleAutoBindPacket> STREAM_CODEC =
            StreamCodec.unit(new C2SToggleAutoBindPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(C2SToggleAutoBindPacket data, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer serverPlayer)) return;
            // toggle returns the state after flipping, which picks the on or off message; two
            // packets in a row end at the starting state.
            boolean enabled = AutoBindToggle.toggle(serverPlayer.getUUID());
            // The true argument shows the text on the action bar rather than in chat.
            serverPlayer.displayClientMessage(
                    Component.translatable(enabled
                            ? "message.energy_tower.autobind.on"
                            : "message.energy_tower.autobind.off"),
                    true);
        });
    }
}
