package com.norlato;

import static com.norlato.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.norlato.client.ClientDeviceData;
import com.norlato.network.C2SClearBindingsPacket;
import com.norlato.network.C2SDeviceActionPacket;
import com.norlato.network.C2SMassBindPacket;
import com.norlato.network.C2SSetCrossDimPacket;
import com.norlato.network.C2SSetModePacket;
import com.norlato.network.C2SSetRatePacket;
import com.norlato.network.S2CDeviceListPacket.DeviceGroup;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class TransferTest {
	final TestHost host = new TestHost();
	final BlockPos pos = host.towerPos;

	@Test
	void priorityEvenRateAndCrossDimension() {
		IEnergyStorage machine = machine(host.level, new BlockPos(2, 64, 0), MACHINE);
		IEnergyStorage charger = machine(host.level, new BlockPos(4, 64, 0), CHARGER);
		IEnergyStorage far = machine(host.nether, new BlockPos(2, 64, 0), MACHINE);
		host.feed(5000);
		host.wrench(host.alice, new BlockPos(2, 64, 0), new BlockPos(4, 64, 0));
		host.tower.addBinding(host.nether, new BlockPos(2, 64, 0));
		// The charger group was bound last; raising it puts it first.
		PacketDistributor.sendToServer(new C2SDeviceActionPacket(pos, 1, C2SDeviceActionPacket.ACTION_UP));
		host.server.tickServer();
		assertEquals(List.of(0, 1000, 0), List.of(machine.getEnergyStored(), charger.getEnergyStored(), far.getEnergyStored()));

		PacketDistributor.sendToServer(new C2SSetModePacket(pos, 1));
		host.server.tickServer();
		assertEquals(List.of(500, 1500, 0), List.of(machine.getEnergyStored(), charger.getEnergyStored(), far.getEnergyStored()));

		PacketDistributor.sendToServer(new C2SSetCrossDimPacket(pos, true));
		host.server.tickServer();
		assertEquals(List.of(833, 1833, 333), List.of(machine.getEnergyStored(), charger.getEnergyStored(), far.getEnergyStored()));
		assertEquals(5000 - 3000 + 1, host.tower.getEnergyStorage().getEnergyStored());

		PacketDistributor.sendToServer(new C2SSetRatePacket(pos, -50));
		host.server.tickServer();
		assertEquals(2001, host.tower.getEnergyStorage().getEnergyStored());
	}

	@Test
	void massBindThenClear() {
		machine(host.level, new BlockPos(8, 56, -8), MACHINE);
		machine(host.level, new BlockPos(1, 64, 0), CHARGER);
		machine(host.level, new BlockPos(9, 64, 0), MACHINE);
		machine(host.level, new BlockPos(0, 65, 0), STONE);
		PacketDistributor.sendToServer(new C2SMassBindPacket(pos));
		assertEquals("message.energy_tower.mass_bound 2", message(host.alice));
		assertEquals(List.of(new BlockPos(1, 64, 0), new BlockPos(8, 56, -8)), host.tower.getBoundTargets().stream().sorted((a, b) -> a.getX() - b.getX()).toList());

		PacketDistributor.sendToServer(new C2SClearBindingsPacket(pos));
		assertEquals("message.energy_tower.bindings_cleared", message(host.alice));
		assertEquals(List.of(), host.tower.getBoundTargets());
	}

	@Test
	void groupActionsReachTheOpenGui() {
		machine(host.level, new BlockPos(2, 64, 0), MACHINE);
		machine(host.level, new BlockPos(3, 64, 0), MACHINE);
		machine(host.level, new BlockPos(4, 64, 0), CHARGER);
		host.alice.useOn(pos);
		host.wrench(host.alice, new BlockPos(2, 64, 0), new BlockPos(3, 64, 0), new BlockPos(4, 64, 0));
		assertEquals(List.of(new DeviceGroup("block.testmod.machine", 2, 0), new DeviceGroup("block.testmod.charger", 1, 0)),
			ClientDeviceData.getDevices());

		PacketDistributor.sendToServer(new C2SDeviceActionPacket(pos, 0, C2SDeviceActionPacket.ACTION_DOWN));
		assertEquals(List.of(new DeviceGroup("block.testmod.charger", 1, 0), new DeviceGroup("block.testmod.machine", 2, -1)),
			ClientDeviceData.getDevices());
		PacketDistributor.sendToServer(new C2SDeviceActionPacket(pos, 5, C2SDeviceActionPacket.ACTION_REMOVE));
		PacketDistributor.sendToServer(new C2SDeviceActionPacket(pos, 1, C2SDeviceActionPacket.ACTION_REMOVE));
		assertEquals(List.of(new DeviceGroup("block.testmod.charger", 1, 0)), ClientDeviceData.getDevices());
		assertEquals(List.of(new BlockPos(4, 64, 0)), host.tower.getBoundTargets());
	}
}
