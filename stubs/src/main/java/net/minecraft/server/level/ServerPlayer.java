// Stand-in for Minecraft.
package net.minecraft.server.level;

import com.mojang.authlib.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.phys.*;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level, GameProfile gameProfile) { super(level, gameProfile); }
	/** A right click on a block. */
	public InteractionResult useOn(BlockPos pos) {
		var state = level().getBlockState(pos);
		// Sneaking skips the block even empty-handed, unlike Minecraft.
		var result = state == null || isShiftKeyDown() ? InteractionResult.PASS : state.useWithoutItem(level(), this, new BlockHitResult(pos));
		return result != InteractionResult.PASS || getMainHandItem().isEmpty() ? result : getMainHandItem().getItem().useOn(new UseOnContext(this, pos));
	}
}
