// Stand-in for Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;

public class KeyMapping {
	private final String name;
	private int clickCount;
	public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) { this.name = name; }
	public String getName() { return name; }
	public boolean consumeClick() {
		if (clickCount == 0) return false;
		clickCount--;
		return true;
	}
	/** Host: queues one press of the key. */
	public void click() { clickCount++; }
}
