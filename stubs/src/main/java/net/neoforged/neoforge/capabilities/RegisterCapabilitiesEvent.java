// Stand-in for NeoForge.
package net.neoforged.neoforge.capabilities;

import java.util.function.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.*;

public class RegisterCapabilitiesEvent extends Event {
	@SuppressWarnings("unchecked")
	public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> cap, BlockEntityType<BE> type, BiFunction<? super BE, C, T> provider) {
		// Here each put replaces an earlier provider for the block; NeoForge keeps all and asks
		// each in order.
		for (Block block : type.validBlocks)
			cap.providers.put(block, (level, pos, state, be, context) -> be != null && be.getType() == type ? provider.apply((BE) be, context) : null);
	}
	public <T, C> void registerBlock(BlockCapability<T, C> cap, BlockCapability.Provider<T, C> provider, Block... blocks) {
		for (Block block : blocks) cap.providers.put(block, provider);
	}
	public <T, C> void registerItem(ItemCapability<T, C> cap, BiFunction<ItemStack, C, T> provider, Item... items) {
		for (Item item : items) cap.providers.put(item, provider);
	}
}
