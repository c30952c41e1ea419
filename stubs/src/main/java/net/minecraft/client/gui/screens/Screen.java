// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width, height;
	private final List<Button> children = new ArrayList<>();
	protected Screen(Component title) { this.title = title; }
	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		rebuildWidgets();
	}
	protected void init() {}
	protected void rebuildWidgets() { children.clear(); init(); }
	protected <T extends Button> T addRenderableWidget(T widget) { children.add(widget); return widget; }
	public List<Button> children() { return children; }
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
	public void tick() {}
	public void onClose() { minecraft.screen = null; }
}
