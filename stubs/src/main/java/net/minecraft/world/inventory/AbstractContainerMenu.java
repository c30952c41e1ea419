// Stand-in for Minecraft: one ContainerData a menu, copied to the client's copy of the menu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public abstract class AbstractContainerMenu {
	public final int containerId;
	private final MenuType<?> menuType;
	private ContainerData data = new SimpleContainerData(0);
	/** Host: the client's copy of this server menu. */
	public AbstractContainerMenu remote;
	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}
	public MenuType<?> getType() { return menuType; }
	protected void addDataSlots(ContainerData data) { this.data = data; }
	public void setData(int id, int value) { data.set(id, value); }
	/** Sends the data slots to the client's menu; a slot carries a short, as in the game. */
	public void broadcastChanges() {
		if (remote != null) for (int i = 0; i < data.getCount(); i++) remote.setData(i, (short) data.get(i));
	}
	public abstract boolean stillValid(Player player);
	public abstract ItemStack quickMoveStack(Player player, int index);
	public void removed(Player player) {}
}
