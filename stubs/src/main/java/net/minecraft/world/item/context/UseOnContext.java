// Stand-in for Minecraft: the item used is the one in the main hand.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class UseOnContext {
	private final Player player;
	private final BlockPos pos;
	public UseOnContext(Player player, BlockPos pos) {
		this.player = player;
		this.pos = pos;
	}
	public Level getLevel() { return player.level(); }
	public Player getPlayer() { return player; }
	public BlockPos getClickedPos() { return pos; }
	public ItemStack getItemInHand() { return player.getMainHandItem(); }
}
