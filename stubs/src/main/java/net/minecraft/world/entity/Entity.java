// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;

public abstract class Entity {
	private final UUID uuid;
	private final Level level;
	private final CompoundTag persistentData = new CompoundTag();
	private BlockPos position = new BlockPos(0, 0, 0);
	private boolean shiftKeyDown;
	protected Entity(Level level, UUID uuid) { this.level = level; this.uuid = uuid; }
	public UUID getUUID() { return uuid; }
	public Level level() { return level; }
	public MinecraftServer getServer() { return ((ServerLevel) level).getServer(); }
	/**
	 * Casts truncate toward zero, so x=-0.5 gives block 0, where Minecraft floors to -1.
	 */
	public void setPos(double x, double y, double z) { position = new BlockPos((int) x, (int) y, (int) z); }
	public BlockPos blockPosition() { return position; }
	public CompoundTag getPersistentData() { return persistentData; }
	public boolean isShiftKeyDown() { return shiftKeyDown; }
	public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
}
