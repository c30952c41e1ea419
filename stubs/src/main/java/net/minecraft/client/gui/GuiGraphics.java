// Stand-in for Minecraft.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.*;

public class GuiGraphics {
	public final List<String> strings = new ArrayList<>();
	/**
	 * Returns x unchanged; Minecraft's returns the x past the drawn text.
	 */
	public int drawString(Font font, Component text, int x, int y, int color) { strings.add(text.getString()); return x; }
	public void fill(int minX, int minY, int maxX, int maxY, int color) {}
}
