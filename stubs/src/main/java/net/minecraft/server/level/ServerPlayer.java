// Stand-in for Minecraft.
package net.minecraft.server.level;

import com.mojang.authlib.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level, GameProfile gameProfile) { super(level, gameProfile); }
	/** Host: a right click on a block: the block's use unless sneaking, then the main hand item's. */
	public InteractionResult useOn(BlockPos pos) {
		BlockState state = level().getBlockState(pos);
		if (state != null && !isShiftKeyDown()) {
			InteractionResult result = state.useWithoutItem(level(), this, new BlockHitResult(pos));
			if (result != InteractionResult.PASS) return result;
		}
		return getMainHandItem().isEmpty() ? InteractionResult.PASS : getMainHandItem().getItem().useOn(new UseOnContext(this, pos));
	}
}
