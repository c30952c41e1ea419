// Stand-in for Minecraft.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.server.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();
	public List<ServerPlayer> getPlayers() { return players; }
	public ServerPlayer getPlayer(UUID uuid) { return players.stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null); }
	/**
	 * Takes only the player, and just lists it and posts the login event, unlike Minecraft.
	 */
	public void placeNewPlayer(ServerPlayer player) { players.add(player); NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player)); }
	public void remove(ServerPlayer player) { NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player)); players.remove(player); }
}
