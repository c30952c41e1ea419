// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public abstract class AbstractContainerMenu {
	public final int containerId;
	private final MenuType<?> menuType;
	private ContainerData data = new SimpleContainerData(0);
	public AbstractContainerMenu remote;
	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }
	public MenuType<?> getType() { return menuType; }
	protected void addDataSlots(ContainerData data) { this.data = data; }
	public void setData(int id, int value) { data.set(id, value); }
	/**
	 * Copies values straight to the in-process client menu, truncated to short as Minecraft's
	 * packets do.
	 */
	public void broadcastChanges() { for (int i = 0; remote != null && i < data.getCount(); i++) remote.setData(i, (short) data.get(i)); }
	public abstract boolean stillValid(Player player);
	public abstract ItemStack quickMoveStack(Player player, int index);
	public void removed(Player player) {}
}
