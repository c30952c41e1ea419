/*
 * Registers every custom payload of the mod with NeoForge when the RegisterPayloadHandlersEvent
 * fires. Each entry ties a payload's TYPE to its STREAM_CODEC and a handler. The registration
 * method sets the direction: playToServer for requests the client sends, playToClient for updates
 * the server pushes. A new payload has to be added here with the right direction before it can be
 * sent over this channel.
 */
package com.norlato.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Central registry for all custom network payloads.
 */
public final class ModNetwork {

    /**
     * Private constructor: the class only holds the static register method and is never
     * instantiated.
     */
    private ModNetwork() {}

    /**
     * Register all payload types and their handlers.
     */
    public static void register(RegisterPayloadHandlersEvent event) {
        // The registrar is scoped to the energy_tower namespace, the same namespace every TYPE in
        // these files uses.
        PayloadRegistrar registrar = event.registrar("energy_tower")
                .versioned("1")
                .optional();

        // Client -> Server
        registrar.playToServer(
                C2SSetRatePacket.TYPE,
                C2SSetRatePacket.STREAM_CODEC,
                (payload, context) -> C2SSetRatePacket.handle(payload, context)
        );

        registrar.playToServer(
                C2SSetModePacket.TYPE,
                C2SSetModePacket.STREAM_CODEC,
                (payload, context) -> C2SSetModePacket.handle(payload, context)
        );

        registrar.playToServer(
                C2SClearBindingsPacket.TYPE,
                C2SClearBindingsPacket.STREAM_CODEC,
                (payload, context) -> C2SClearBindingsPacket.handle(payload, context)
        );

        registrar.playToServer(
                C2SMassBindPacket.TYPE,
                C2SMassBindPacket.STREAM_CODEC,
                (payload, context) -> C2SMassBindPacket.handle(payload, context)
        );

        registrar.playToServer(
                C2SPlayerChargeSettingsPacket.TYPE,
                C2SPlayerChargeSettingsPacket.STREAM_CODEC,
                (payload, context) -> C2SPlayerChargeSettingsPacket.handle(payload, context)
        );

        registrar.playToServer(
                C2SSelectPlayerPacket.TYPE,
                C2SSelectPlayerPacket.STREAM_CODEC,
                (payload, context) -> C2SSelectPlayerPacket.handle(payload, context)
        );

        // Access edits go to the server; the AccessSync reply that follows them goes out as a
        // separate server-to-client payload.
        registrar.playToServer(
                C2SAccessPacket.TYPE,
                C2SAccessPacket.STREAM_CODEC,
                (payload, context) -> C2SAccessPacket.handle(payload, context)
        );

        registrar.playToServer(
                C2SSetCrossDimPacket.TYPE,
                C2SSetCrossDimPacket.STREAM_CODEC,
                (payload, context) -> C2SSetCrossDimPacket.handle(payload, context)
        );

        registrar.playToServer(
                C2SDeviceActionPacket.TYPE,
                C2SDeviceActionPacket.STREAM_CODEC,
                (payload, context) -> C2SDeviceActionPacket.handle(payload, context)
        );

        registrar.playToServer(
                C2SToggleAutoBindPacket.TYPE,
                C2SToggleAutoBindPacket.STREAM_CODEC,
                (payload, context) -> C2SToggleAutoBindPacket.handle(payload, context)
        );

        // This request is answered with the S2CWrenchHighlightPacket registered below, so the
        // exchange needs both entries.
        registrar.playToServer(
                C2SRequestHighlightPacket.TYPE,
                C2SRequestHighlightPacket.STREAM_CODEC,
                (payload, context) -> C2SRequestHighlightPacket.handle(payload, context)
        );

        // Server -> Client
        registrar.playToClient(
                S2CWrenchHighlightPacket.TYPE,
                S2CWrenchHighlightPacket.STREAM_CODEC,
                (payload, context) -> S2CWrenchHighlightPacket.handle(payload, context)
        );

        // The playToClient entries hold the payloads the server pushes back in response to the
        // requests above, such as the refreshed player list.
        registrar.playToClient(
                S2CPlayerListPacket.TYPE,
                S2CPlayerListPacket.STREAM_CODEC,
                (payload, context) -> S2CPlayerListPacket.handle(payload, context)
        );

        registrar.playToClient(
                S2CAccessDataPacket.TYPE,
                S2CAccessDataPacket.STREAM_CODEC,
                (payload, context) -> S2CAccessDataPacket.handle(payload, context)
        );

        registrar.playToClient(
                S2CDeviceListPacket.TYPE,
                S2CDeviceListPacket.STREAM_CODEC,
                (payload, context) -> S2CDeviceListPacket.handle(payload, context)
        );
    }
}
