package com.norlato.server;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Per-player (in-memory) toggle for wrench auto-bind mode. */
public final class AutoBindToggle {
    /**
     * Absence means enabled, so players never toggled default to on. Held in memory only, so all
     * players are enabled again after a restart.
     */
    private static final Set<UUID> DISABLED = ConcurrentHashMap.newKeySet();

    private AutoBindToggle() {}

    public static boolean isEnabled(UUID uuid) { return !DISABLED.contains(uuid); }

    /** Toggles the state and returns the NEW enabled state. */
    public static boolean toggle(UUID uuid) {
        // add returns false when the UUID was already present, i.e. it was disabled; that branch
        // re-enables it.
        if (DISABLED.add(uuid)) return false;
        DISABLED.remove(uuid);
        return true;
    }
}
