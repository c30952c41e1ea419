// Stand-in for Curios.
package top.theillusivec4.curios.api;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.items.*;

public final class CuriosApi {
	private static final Map<Entity, Slots> INVENTORIES = new WeakHashMap<>();
	public static Optional<ICuriosItemHandler> getCuriosInventory(Entity entity) {
		// Never empty here: any entity gets four slots, unlike Curios, which returns empty without
		// a curios inventory.
		return Optional.of(INVENTORIES.computeIfAbsent(entity, e -> new Slots()));
	}
	private static final class Slots implements ICuriosItemHandler, IItemHandlerModifiable {
		private final ItemStack[] stacks = { ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY };
		public IItemHandlerModifiable getEquippedCurios() { return this; }
		public boolean isEquipped(Predicate<ItemStack> filter) { return Arrays.stream(stacks).anyMatch(filter); }
		public int getSlots() { return stacks.length; }
		public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
		public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }
	}
	public interface ICuriosItemHandler {
		IItemHandlerModifiable getEquippedCurios();
		boolean isEquipped(Predicate<ItemStack> filter);
	}
}
