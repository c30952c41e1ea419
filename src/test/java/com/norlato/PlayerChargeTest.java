package com.norlato;

import static com.norlato.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.norlato.client.ClientPlayerChargeData;
import com.norlato.network.C2SPlayerChargeSettingsPacket;
import com.norlato.network.C2SSelectPlayerPacket;
import com.norlato.network.S2CPlayerListPacket.PlayerEntry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.network.PacketDistributor;
import top.theillusivec4.curios.api.CuriosApi;

import org.junit.jupiter.api.Test;

class PlayerChargeTest {
	final TestHost host = new TestHost();
	final BlockPos pos = host.towerPos;
	final ServerPlayer bob = host.join("Bob", host.level);
	final ItemStack battery = new ItemStack(BATTERY.get());
	final IEnergyStorage cell = battery.getCapability(Capabilities.EnergyStorage.ITEM);

	void settings(boolean wireless, boolean unlimited) {
		PacketDistributor.sendToServer(new C2SPlayerChargeSettingsPacket(pos, true, wireless, 16, 1000, unlimited));
		host.server.tickServer();
	}

	@Test
	void selectedPlayerChargedInRangeOrWireless() {
		host.feed(50_000);
		bob.getInventory().setItem(5, battery);
		PacketDistributor.sendToServer(new C2SSelectPlayerPacket(pos, bob.getUUID(), "Bob"));
		assertEquals("message.energy_tower.player_selected Bob", message(host.alice));
		assertEquals(bob.getUUID(), ClientPlayerChargeData.getSelected());
		bob.setPos(10, 64, 0);
		settings(false, false);
		assertEquals(1000, cell.getEnergyStored());
		bob.setPos(20, 64, 0);
		settings(false, false);
		assertEquals(1000, cell.getEnergyStored());
		settings(true, false);
		assertEquals(2000, cell.getEnergyStored());
		settings(true, true);
		assertEquals(50_000, cell.getEnergyStored());

		PacketDistributor.sendToServer(new C2SSelectPlayerPacket(pos, null, ""));
		assertEquals("message.energy_tower.player_deselected", message(host.alice));
		assertNull(ClientPlayerChargeData.getSelected());
	}

	@Test
	void curiosBatteryChargedOnlyWhileCuriosLoaded() {
		host.feed(50_000);
		CuriosApi.getCuriosInventory(bob).get().getEquippedCurios().setStackInSlot(1, battery);
		host.tower.setSelectedPlayer(bob.getUUID(), "Bob");
		settings(true, false);
		assertEquals(0, cell.getEnergyStored());
		ModList.get().setLoaded("curios", true);
		host.server.tickServer();
		ModList.get().setLoaded("curios", false);
		assertEquals(1000, cell.getEnergyStored());
	}

	@Test
	void loginRefreshesTheOpenGuiPlayerList() {
		host.alice.useOn(pos);
		host.join("Carol", host.level);
		assertEquals(List.of("Alice", "Bob", "Carol"), ClientPlayerChargeData.getPlayers().stream().map(PlayerEntry::name).toList());
	}
}
