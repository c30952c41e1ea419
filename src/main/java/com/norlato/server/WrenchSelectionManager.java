/*
 * Keeps one tower selection per player in the player's persistent data, as a dimension id string
 * and a position packed into a long by BlockPos.asLong. set overwrites both keys, clear removes
 * both, and get rebuilds the pair or returns null.
 */
package com.norlato.server;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

import org.jetbrains.annotations.*;

/** The wrench selection, kept in the player's persistent data. */
public final class WrenchSelectionManager {
	private static final String DIM = "energy_tower_selection_dim";
	private static final String POS = "energy_tower_selection_pos";

	public record TowerSelection(ResourceKey<Level> dimension, BlockPos pos) {}

	private WrenchSelectionManager() {}

	@Nullable
	public static TowerSelection get(Player player) {
		// Presence is judged by the position key alone, so set and clear must always write and
		// remove both keys together.
		if (!player.getPersistentData().contains(POS)) return null;
		return new TowerSelection(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(player.getPersistentData().getString(DIM))),
			BlockPos.of(player.getPersistentData().getLong(POS)));
	}

	public static void set(Player player, ResourceKey<Level> dimension, BlockPos pos) {
		player.getPersistentData().putString(DIM, dimension.location().toString());
		player.getPersistentData().putLong(POS, pos.asLong());
	}

	public static void clear(Player player) {
		player.getPersistentData().remove(DIM);
		player.getPersistentData().remove(POS);
	}
}
