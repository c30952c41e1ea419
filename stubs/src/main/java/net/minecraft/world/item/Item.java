// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.item.context.*;

public class Item {
	public Item(Properties properties) {}
	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
	public static class Properties {
		/**
		 * Ignores the size, unlike Minecraft.
		 */
		public Properties stacksTo(int maxStackSize) { return this; }
	}
}
