package com.norlato;

import static com.norlato.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.norlato.blockentity.NorlaToBlockEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;

import org.junit.jupiter.api.Test;

class SaveTest {
	@Test
	void loadedTowerServesTheSameTargetsAndRules() {
		TestHost host = new TestHost();
		BlockPos a = new BlockPos(2, 64, 0);
		BlockPos b = new BlockPos(4, 64, 0);
		IEnergyStorage ma = machine(host.level, a, MACHINE), mb = machine(host.level, b, CHARGER), mn = machine(host.nether, a, MACHINE);
		ServerPlayer bob = host.join("Bob", host.level), carol = host.join("Carol", host.level);
		ItemStack battery = new ItemStack(BATTERY.get());
		bob.getInventory().setItem(3, battery);
		NorlaToBlockEntity t = host.tower;
		t.addBinding(host.level, a);
		t.addBinding(host.level, b);
		t.addBinding(host.nether, a);
		t.changeGroupPriority(1, 2);
		t.setTransferRate(900);
		t.setMode(NorlaToBlockEntity.MODE_EVEN);
		t.setCrossDimension(true);
		t.setAccessPrivate(true);
		t.addAccessUser(bob.getUUID(), "Bob");
		t.setPlayerChargeEnabled(true);
		t.setPlayerChargeWireless(true);
		t.setPlayerChargeRate(500);
		t.setSelectedPlayer(bob.getUUID(), "Bob");
		host.feed(10_000);

		NorlaToBlockEntity loaded = new NorlaToBlockEntity(host.towerPos, ModBlocks.ENERGY_TOWER.get().defaultBlockState());
		loaded.loadWithComponents(t.saveWithoutMetadata(null), null);
		host.level.setBlockEntity(loaded);
		host.server.tickServer();
		assertEquals(List.of(300, 300, 300, 500), List.of(ma.getEnergyStored(), mb.getEnergyStored(), mn.getEnergyStored(),
			battery.getCapability(Capabilities.EnergyStorage.ITEM).getEnergyStored()));
		assertEquals(10_000 - 1400, loaded.getEnergyStorage().getEnergyStored());
		assertEquals(t.buildDeviceGroups(), loaded.buildDeviceGroups());
		assertTrue(loaded.isOwner(host.alice));
		assertTrue(loaded.canUse(bob));
		assertFalse(loaded.canUse(carol));
	}
}
