// Stand-in for NeoForge.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public final class BlockCapability<T, C> {
	final Map<Block, Provider<T, C>> providers = new HashMap<>();
	public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity be, C context) {
		// A null state gives null here; NeoForge reads the state from the level.
		var provider = state == null ? null : providers.get(state.getBlock());
		return provider == null ? null : provider.getCapability(level, pos, state, be, context);
	}
	public interface Provider<T, C> { T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity be, C context); }
}
