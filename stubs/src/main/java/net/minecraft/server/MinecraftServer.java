// Stand-in for Minecraft.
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
	/**
	 * Posts only ServerTickEvent.Post, not Pre as NeoForge does; only block entities and open
	 * menus tick.
	 */
	public void tickServer() {
		levels.values().forEach(ServerLevel::tickBlockEntities);
		for (ServerPlayer p : playerList.getPlayers()) if (p.containerMenu != null) p.containerMenu.broadcastChanges();
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
	}
}
