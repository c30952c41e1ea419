// Stand-in for Minecraft's server: an overworld and a nether, a player list and a tick.
package net.minecraft.server;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.tick.*;

public class MinecraftServer {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList();
	public MinecraftServer() {
		levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
		levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
	}
	public PlayerList getPlayerList() { return playerList; }
	public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
	public ServerLevel overworld() { return getLevel(Level.OVERWORLD); }
	/** Host: one tick: block entities, the open menus' data, then ServerTickEvent.Post. */
	public void tickServer() {
		for (ServerLevel level : levels.values()) level.tickBlockEntities();
		for (ServerPlayer player : playerList.getPlayers())
			if (player.containerMenu != null) player.containerMenu.broadcastChanges();
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
	}
}
