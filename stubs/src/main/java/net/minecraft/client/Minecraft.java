// Stand-in for Minecraft.
package net.minecraft.client;

import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.client.resources.sounds.*;
import net.minecraft.sounds.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public Player player;
	public AbstractContainerScreen<?> screen;
	public final Font font = new Font();
	public final List<KeyMapping> keyMappings = new ArrayList<>();
	private final RenderBuffers renderBuffers = new RenderBuffers();
	private final SoundManager soundManager = new SoundManager();
	public static Minecraft getInstance() { return INSTANCE; }
	/**
	 * Always sized 427 by 240; a null screen throws here, while Minecraft's accepts null.
	 */
	public void setScreen(AbstractContainerScreen<?> screen) { this.screen = screen; screen.init(this, 427, 240); }
	public SoundManager getSoundManager() { return soundManager; }
	public RenderBuffers renderBuffers() { return renderBuffers; }
	public void tick() { if (screen != null) screen.tick(); NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()); }
	public void renderLevel() {
		LevelRenderer.BOXES.clear();
		NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new Camera()));
	}
	/** Stands in for SoundManager. */
	public static class SoundManager {
		public final List<SoundEvent> played = new ArrayList<>();
		/**
		 * Only records and prints the sound; nothing plays.
		 */
		public void play(SimpleSoundInstance sound) { played.add(sound.sound()); System.out.println("[sound] " + sound.sound().getLocation()); }
	}
}
