// Stand-in for Minecraft.
package net.minecraft.core.registries;

import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

/**
 * Keys here hold null locations; Minecraft's name their registries.
 */
public final class Registries {
	public static final ResourceKey<Block> BLOCK = new ResourceKey<>(null);
	public static final ResourceKey<Item> ITEM = new ResourceKey<>(null);
	public static final ResourceKey<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new ResourceKey<>(null);
	public static final ResourceKey<MenuType<?>> MENU = new ResourceKey<>(null);
	public static final ResourceKey<SoundEvent> SOUND_EVENT = new ResourceKey<>(null);
	public static final ResourceKey<Level> DIMENSION = new ResourceKey<>(null);
}
