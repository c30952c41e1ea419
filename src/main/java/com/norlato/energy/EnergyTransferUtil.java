package com.norlato.energy;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;

public final class EnergyTransferUtil {

	private EnergyTransferUtil() {}

	/** 方块是否能接收能量 */
	public static boolean supportsEnergyReceive(Level level, BlockPos pos) {
		IEnergyStorage storage = level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, null);
		return storage != null && storage.canReceive();
	}
}
