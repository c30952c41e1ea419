// Stand-in for Minecraft; it also stands in for Screen.
package net.minecraft.client.gui.screens.inventory;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
	protected final Component title;
	protected final T menu;
	protected Minecraft minecraft;
	protected Font font;
	protected int imageWidth = 176, imageHeight = 166, leftPos, topPos;
	private final List<Button> children = new ArrayList<>();
	public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) { this.title = title; this.menu = menu; }
	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		font = minecraft.font;
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
		rebuildWidgets();
	}
	protected void init() {}
	protected void rebuildWidgets() { children.clear(); init(); }
	protected <W extends Button> W addRenderableWidget(W widget) { children.add(widget); return widget; }
	public List<Button> children() { return children; }
	/**
	 * Draws only the background and labels; Minecraft's also draws widgets, slots and tooltips.
	 */
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		renderBg(graphics, partialTick, mouseX, mouseY);
		renderLabels(graphics, mouseX, mouseY);
	}
	protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {}
	/**
	 * Skips Minecraft's check that the player is alive, which otherwise closes the container.
	 */
	public final void tick() { containerTick(); }
	protected void containerTick() {}
	public void onClose() { minecraft.player.closeContainer(); }
}
