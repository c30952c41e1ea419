// Stand-in for Minecraft's client: the local player, the screen, the sounds and a tick and a frame.
package net.minecraft.client;

import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.sounds.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public Player player;
	public Screen screen;
	public final Font font = new Font();
	/** Host: the key mappings registered through RegisterKeyMappingsEvent. */
	public final List<KeyMapping> keyMappings = new ArrayList<>();
	private final SoundManager soundManager = new SoundManager();
	private final RenderBuffers renderBuffers = new RenderBuffers();
	public static Minecraft getInstance() { return INSTANCE; }
	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) screen.init(this, 427, 240);
	}
	public SoundManager getSoundManager() { return soundManager; }
	public RenderBuffers renderBuffers() { return renderBuffers; }
	/** Host: one client tick. */
	public void tick() {
		if (screen != null) screen.tick();
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}
	/** Host: one frame of the level, seen from the origin; LevelRenderer keeps the boxes drawn. */
	public void renderLevel() {
		LevelRenderer.BOXES.clear();
		NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new Camera()));
	}
}
