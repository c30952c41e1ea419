// Stand-in for NeoForge.
package net.neoforged.neoforge.energy;

import net.minecraft.core.*;
import net.minecraft.nbt.*;

public class EnergyStorage implements IEnergyStorage {
	protected int energy;
	protected int capacity;
	protected int maxReceive;
	protected int maxExtract;
	public EnergyStorage(int capacity) { this(capacity, capacity, capacity, 0); }
	public EnergyStorage(int capacity, int maxReceive, int maxExtract, int energy) {
		this.capacity = capacity;
		this.maxReceive = maxReceive;
		this.maxExtract = maxExtract;
		this.energy = energy;
	}
	public int receiveEnergy(int toReceive, boolean simulate) {
		if (!canReceive() || toReceive <= 0) return 0;
		int received = Math.min(capacity - energy, Math.min(maxReceive, toReceive));
		if (!simulate) energy += received;
		return received;
	}
	public int extractEnergy(int toExtract, boolean simulate) {
		if (!canExtract() || toExtract <= 0) return 0;
		int extracted = Math.min(energy, Math.min(maxExtract, toExtract));
		if (!simulate) energy -= extracted;
		return extracted;
	}
	public int getEnergyStored() { return energy; }
	public int getMaxEnergyStored() { return capacity; }
	public boolean canExtract() { return maxExtract > 0; }
	public boolean canReceive() { return maxReceive > 0; }
	public Tag serializeNBT(HolderLookup.Provider registries) { return IntTag.valueOf(energy); }
	public void deserializeNBT(HolderLookup.Provider registries, Tag nbt) { energy = ((IntTag) nbt).getAsInt(); }
}
