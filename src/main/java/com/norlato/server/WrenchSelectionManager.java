package com.norlato.server;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

import org.jetbrains.annotations.*;

/** Each player's wrench-selected tower, kept in the player's persistent data so it survives a new login. */
public final class WrenchSelectionManager {
    private static final String KEY = "energy_tower_selection";

    public record TowerSelection(ResourceKey<Level> dimension, BlockPos pos) {}

    private WrenchSelectionManager() {}

    @Nullable
    public static TowerSelection get(Player player) {
        if (!player.getPersistentData().contains(KEY)) return null;
        CompoundTag tag = player.getPersistentData().getCompound(KEY);
        return new TowerSelection(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(tag.getString("Dim"))),
                BlockPos.of(tag.getLong("Pos")));
    }

    public static void set(Player player, ResourceKey<Level> dimension, BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Dim", dimension.location().toString());
        tag.putLong("Pos", pos.asLong());
        player.getPersistentData().put(KEY, tag);
    }

    public static void clear(Player player) {
        player.getPersistentData().remove(KEY);
    }
}
