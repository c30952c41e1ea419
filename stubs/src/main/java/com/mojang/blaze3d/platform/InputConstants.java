// Stand-in for Minecraft.
package com.mojang.blaze3d.platform;

public final class InputConstants {
	public static final int KEY_B = 66;
	/**
	 * Only KEYSYM exists here; Minecraft's enum also has SCANCODE and MOUSE.
	 */
	public enum Type { KEYSYM }
}
