/*
 * Carries the tower position and ten synced integers in a menu with no item slots. The server
 * builds it over the block entity's live data; the client builds it from the buffer with an empty
 * data store that sync then fills.
 */
package com.norlato.menu;

import com.norlato.ModMenuTypes;
import com.norlato.blockentity.NorlaToBlockEntity;

import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;

/** 能量塔菜单：携带塔的位置与数值 */
public class NorlaToMenu extends AbstractContainerMenu {

	/** Energy low and high 16 bits, then the tower's settings. */
	public static final int DATA_COUNT = 10;

	private final BlockPos towerPos;
	private final ContainerData data;

	public NorlaToMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
		// The position is read from the buffer written by the block's openMenu call.
		this(containerId, buf.readBlockPos(), new SimpleContainerData(DATA_COUNT));
	}

	public NorlaToMenu(int containerId, BlockPos towerPos, ContainerData data) {
		super(ModMenuTypes.ENERGY_TOWER.get(), containerId);
		this.towerPos = towerPos;
		this.data = data;
		// Registers each index as a data slot so changes reach the client.
		addDataSlots(data);
	}

	public BlockPos getTowerPos() {
		return towerPos;
	}

	public int getData(int index) {
		return data.get(index);
	}

	public int getEnergy() {
		// The masks undo sign extension of 16-bit values: a low half of 50000 can arrive as
		// -15536, and & 0xFFFF restores 50000.
		return data.get(0) & 0xFFFF | (data.get(1) & 0xFFFF) << 16;
	}

	@Override
	public boolean stillValid(Player player) {
		// Closes once the player is 8 or more blocks from the tower.
		return player.blockPosition().closerThan(towerPos, 8);
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		return ItemStack.EMPTY;
	}

	@Override
	public void removed(Player player) {
		super.removed(player);
		// Drops the viewer from the tower in the player's current level, if one is still there.
		if (player.level().getBlockEntity(towerPos) instanceof NorlaToBlockEntity tower)
			tower.getGuiViewers().remove(player.getUUID());
	}
}
