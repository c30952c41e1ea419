/*
 * Lets a client reorder or remove one of a tower's device groups. The record carries the tower
 * position, a group index and an action code. On the server thread the handler finds the tower and
 * requires canUse for the sender. It then maps the code to changeGroupPriority with a delta of +1
 * or -1, or to removeGroup.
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
 * Client -> Server: change a device group's priority or remove it.
 *
 * Actions: 0 = raise priority (+1),
 *          1 = lower priority (-1),
 *          2 = remove the group.
 */
public record C2SDeviceActionPacket(BlockPos pos, int index, int action) implements CustomPacketPayload {

    /**
     * These codes are sent as VarInts, so client and server must agree on their values.
     */
    public static final int ACTION_UP = 0;
    public static final int ACTION_DOWN = 1;
    public static final int ACTION_REMOVE = 2;

    public static final Type<C2SDeviceActionPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("energy_tower", "device_action"));

    public static final StreamCodec<FriendlyByteBuf, C2SDeviceActionPacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, C2SDeviceActionPacket::pos,
            ByteBufCodecs.VAR_INT, C2SDeviceActionPacket::index,
            ByteBufCodecs.VAR_INT, C2SDeviceActionPacket::action,
            C2SDeviceActionPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(C2SDeviceActionPacket data, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer serverPlayer)) return;
            if (!(serverPlayer.level().getBlockEntity(data.pos()) instanceof NorlaToBlockEntity tower)) return;
            // Unlike access changes, a failed canUse check sends no message or resync; the request
            // is simply dropped.
            if (!tower.canUse(serverPlayer)) return;

            switch (data.action()) {
                // The index is passed on as received; this handler does not range-check it.
                case ACTION_UP -> tower.changeGroupPriority(data.index(), 1);
                case ACTION_DOWN -> tower.changeGroupPriority(data.index(), -1);
                case ACTION_REMOVE -> tower.removeGroup(data.index());
                // Any other action code is ignored.
                default -> {}
            }
        });
    }
}
