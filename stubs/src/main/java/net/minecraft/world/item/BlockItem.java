// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.level.*;

public class BlockItem extends Item {
	private final Block block;
	public BlockItem(Block block, Properties properties) { super(properties); this.block = block; }
	public Block getBlock() { return block; }
	public InteractionResult useOn(UseOnContext context) {
		// Always replaces the clicked position; Minecraft places beside it unless it is
		// replaceable.
		context.getLevel().setBlock(context.getClickedPos(), block.defaultBlockState(), 3);
		NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(context.getLevel(), context.getClickedPos(), block.defaultBlockState(), context.getPlayer()));
		return InteractionResult.SUCCESS;
	}
}
