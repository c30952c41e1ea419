// Stand-in for Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;

public class KeyMapping {
	private int clickCount;
	/**
	 * Ignores all arguments; Minecraft's keeps name, key and category.
	 */
	public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {}
	public boolean consumeClick() { return clickCount > 0 && clickCount-- > 0; }
	/** Queues one press. */
	public void click() { clickCount++; }
}
