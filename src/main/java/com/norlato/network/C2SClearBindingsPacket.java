package com.norlato.network;

import com.norlato.blockentity.NorlaToBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client -> Server: remove every binding of the tower at pos.
 */
public record C2SClearBindingsPacket(BlockPos pos) implements CustomPacketPayload {

    public static final Type<C2SClearBindingsPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("energy_tower", "clear_bindings"));

    public static final StreamCodec<FriendlyByteBuf, C2SClearBindingsPacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, C2SClearBindingsPacket::pos,
            C2SClearBindingsPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(C2SClearBindingsPacket data, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer serverPlayer)) return;
            if (!(serverPlayer.level().getBlockEntity(data.pos()) instanceof NorlaToBlockEntity tower)) return;
            if (!tower.canUse(serverPlayer)) return;

            tower.clearBindings();
            serverPlayer.displayClientMessage(
                    Component.translatable("message.energy_tower.bindings_cleared"), true);
        });
    }
}
