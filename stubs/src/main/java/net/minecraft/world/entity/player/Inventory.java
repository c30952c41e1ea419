// Stand-in for Minecraft: 36 main slots, 4 armour, the offhand last.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public class Inventory {
	public static final int SLOT_OFFHAND = 40;
	public final Player player;
	public int selected;
	private final ItemStack[] items = new ItemStack[41];
	public Inventory(Player player) {
		this.player = player;
		Arrays.fill(items, ItemStack.EMPTY);
	}
	public int getContainerSize() { return items.length; }
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}
