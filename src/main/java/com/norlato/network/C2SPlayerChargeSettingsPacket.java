/*
 * Applies a client's player-charging configuration to a tower in one request. All five settings
 * travel together, encoded in the order of the record components. On the server thread the handler
 * checks that a tower exists at the position and that the sender passes canUse. It then writes
 * each value through its own setter.
 */
package com.norlato.network;

import com.norlato.blockentity.NorlaToBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client -> Server: update the tower's player charge settings.
 */
public record C2SPlayerChargeSettingsPacket(
        BlockPos pos,
        boolean enabled,
        boolean wireless,
        int range,
        int rate,
        boolean unlimited
) implements CustomPacketPayload {

    public static final Type<C2SPlayerChargeSettingsPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("energy_tower", "player_charge_settings"));

    /**
     * composite writes the fields in the listed order and reads them back in the same order; range
     * and rate are VarInts, which are short for small non-negative numbers but take five bytes for
     * negatives.
     */
    public static final StreamCodec<FriendlyByteBuf, C2SPlayerChargeSettingsPacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, C2SPlayerChargeSettingsPacket::pos,
            ByteBufCodecs.BOOL, C2SPlayerChargeSettingsPacket::enabled,
            ByteBufCodecs.BOOL, C2SPlayerChargeSettingsPacket::wireless,
            ByteBufCodecs.VAR_INT, C2SPlayerChargeSettingsPacket::range,
            ByteBufCodecs.VAR_INT, C2SPlayerChargeSettingsPacket::rate,
            ByteBufCodecs.BOOL, C2SPlayerChargeSettingsPacket::unlimited,
            C2SPlayerChargeSettingsPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(C2SPlayerChargeSettingsPacket data, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer serverPlayer)) return;
            if (!(serverPlayer.level().getBlockEntity(data.pos()) instanceof NorlaToBlockEntity tower)) return;
            // Senders who fail canUse get no reply, and none of the settings change.
            if (!tower.canUse(serverPlayer)) return;

            // Every setting is overwritten on each packet, so the client must send the full
            // current configuration, not just the value it changed.
            tower.setPlayerChargeEnabled(data.enabled());
            tower.setPlayerChargeWireless(data.wireless());
            // Range and rate are applied as sent; this handler does no clamping.
            tower.setPlayerChargeRange(data.range());
            tower.setPlayerChargeRate(data.rate());
            tower.setPlayerChargeUnlimited(data.unlimited());
        });
    }
}
