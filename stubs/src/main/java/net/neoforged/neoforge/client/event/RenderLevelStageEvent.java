// Stand-in for NeoForge.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.*;
import net.neoforged.bus.api.*;

public class RenderLevelStageEvent extends Event {
	private final Stage stage;
	private final Camera camera;
	public RenderLevelStageEvent(Stage stage, Camera camera) { this.stage = stage; this.camera = camera; }
	public Stage getStage() { return stage; }
	public Camera getCamera() { return camera; }
	/**
	 * A new empty stack each call; NeoForge gives the renderer's stack.
	 */
	public PoseStack getPoseStack() { return new PoseStack(); }
	public enum Stage { AFTER_TRANSLUCENT_BLOCKS }
}
