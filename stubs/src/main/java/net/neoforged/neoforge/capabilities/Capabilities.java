// Stand-in for NeoForge.
package net.neoforged.neoforge.capabilities;

import net.neoforged.neoforge.energy.*;

public final class Capabilities {
	public static final class EnergyStorage {
		/**
		 * NeoForge uses a nullable Direction context.
		 */
		public static final BlockCapability<IEnergyStorage, Void> BLOCK = new BlockCapability<>();
		public static final ItemCapability<IEnergyStorage, Void> ITEM = new ItemCapability<>();
	}
}
