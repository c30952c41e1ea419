/*
 * Caches the player list from the server and which player is selected. The two are set separately,
 * so a new list leaves the selection unchanged.
 */
package com.norlato.client;

import com.norlato.network.S2CPlayerListPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

/** 客户端玩家列表与选择状态缓存 */
public final class ClientPlayerChargeData {

	private static List<S2CPlayerListPacket.PlayerEntry> players = new ArrayList<>();
	/**
	 * A null value means that no player is selected.
	 */
	@Nullable private static UUID selected;

	private ClientPlayerChargeData() {}

	public static void setPlayers(List<S2CPlayerListPacket.PlayerEntry> list) {
		// Stored as an unmodifiable copy of the incoming list.
		players = List.copyOf(list);
	}

	public static List<S2CPlayerListPacket.PlayerEntry> getPlayers() {
		return players;
	}

	public static void setSelected(@Nullable UUID uuid) {
		selected = uuid;
	}

	@Nullable
	public static UUID getSelected() {
		return selected;
	}
}
