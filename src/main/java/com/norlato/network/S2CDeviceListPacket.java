/*
 * Defines the server-to-client packet that lists a tower's bound devices as named groups, each
 * with a block count and a priority. STREAM_CODEC writes a group count followed by each group's
 * fields in a fixed order and reads them back the same way, and handle passes the decoded list to
 * ClientDeviceData. DeviceSync builds the packet from the tower and sends it.
 */
package com.norlato.network;

import com.norlato.client.ClientDeviceData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server → Client: the tower's bound devices, grouped by name.
 *
 * Receiver stores it in {@link com.norlato.client.ClientDeviceData}.
 */
public record S2CDeviceListPacket(List<DeviceGroup> devices) implements CustomPacketPayload {

    /**
     * @param name     device group name
     * @param count    number of bound blocks
     * @param priority group priority
     */
    public record DeviceGroup(String name, int count, int priority) {}

    /**
     * Channel id that pairs this payload with its codec and handler; it must be unique within the
     * "energy_tower" namespace.
     */
    public static final CustomPacketPayload.Type<S2CDeviceListPacket> TYPE =
        new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("energy_tower", "device_list"));

    /**
     * Encoding is a VarInt group count, then name, count and priority for each group; the reader
     * below must keep that same order.
     */
    public static final StreamCodec<FriendlyByteBuf, S2CDeviceListPacket> STREAM_CODEC =
        StreamCodec.of(
            (buf, packet) -> {
                // Reads the record component field directly; an empty device list is sent as a
                // single count of 0.
                buf.writeVarInt(packet.devices.size());
                for (DeviceGroup entry : packet.devices) {
                    buf.writeUtf(entry.name());
                    buf.writeVarInt(entry.count());
                    buf.writeVarInt(entry.priority());
                }
            },
            buf -> {
                int n = buf.readVarInt();
                List<DeviceGroup> list = new ArrayList<>(n);
                // Arguments are evaluated left to right, so the name is read first, then count,
                // then priority, matching the writer.
                for (int i = 0; i < n; i++) list.add(new DeviceGroup(
                    buf.readUtf(), buf.readVarInt(), buf.readVarInt()));
                return new S2CDeviceListPacket(list);
            });

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(S2CDeviceListPacket data, IPayloadContext context) {
        // Only the list is handed over, and the store runs on the client's main thread through
        // enqueueWork.
        context.enqueueWork(() -> ClientDeviceData.set(data.devices));
    }
}
