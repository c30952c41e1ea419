// Stand-in for Minecraft.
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
	public final List<KeyMapping> keyMappings = new ArrayList<>();
	private final SoundManager soundManager = new SoundManager();
	private final RenderBuffers renderBuffers = new RenderBuffers();
	public static Minecraft getInstance() { return INSTANCE; }
	public void setScreen(Screen screen) { this.screen = screen; screen.init(this, 427, 240); }
	public SoundManager getSoundManager() { return soundManager; }
	public RenderBuffers renderBuffers() { return renderBuffers; }
	public void tick() {
		if (screen != null) screen.tick();
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}
	public void renderLevel() {
		LevelRenderer.BOXES.clear();
		NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new Camera()));
	}
}
