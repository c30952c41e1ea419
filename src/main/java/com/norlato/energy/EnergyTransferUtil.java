/*
 * Checks whether the block at a position exposes an energy storage that accepts input.
 */
package com.norlato.energy;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.energy.*;

public final class EnergyTransferUtil {

	private EnergyTransferUtil() {}

	/** 方块是否能接收能量 */
	public static boolean supportsEnergyReceive(Level level, BlockPos pos) {
		// A null side asks for the storage without picking a face.
		IEnergyStorage storage = level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, null);
		return storage != null && storage.canReceive();
	}
}
