package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.client.*;
import com.norlato.menu.NorlaToMenu;
import com.norlato.network.*;
import com.norlato.network.S2CAccessDataPacket.AccessUser;
import com.norlato.network.S2CPlayerListPacket.PlayerEntry;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;

class AccessChargeTest extends TestHost {
	final ItemStack battery = new ItemStack(BATTERY.get());
	final IEnergyStorage cell = battery.getCapability(Capabilities.EnergyStorage.ITEM);

	@Test
	void placerOwnsTheTowerAndAloneChangesItsAccess() {
		alice.useOn(pos);
		assertEquals("Alice", ClientAccessData.getOwnerName());
		send(new C2SAccessPacket(pos, true, bob.getUUID(), "Bob", null));
		said(alice, "access_user_added Bob");
		assertTrue(ClientAccessData.isPrivateMode() && ClientAccessData.isOwner());
		assertEquals(List.of(new AccessUser(bob.getUUID(), "Bob")), ClientAccessData.getUsers());
		send(new C2SAccessPacket(pos, null, null, "", bob.getUUID()));
		assertEquals(List.of(), ClientAccessData.getUsers());
		mc.player = bob;
		send(new C2SAccessPacket(pos, false, bob.getUUID(), "Bob", null));
		said(bob, "access_denied_change");
		assertFalse(ClientAccessData.isOwner());
		assertTrue(tower.isAccessPrivate() && tower.getAccessUsers().isEmpty());
	}

	@Test
	void privateTowerRefusesOutsiderAndServesListedUser() {
		ServerPlayer carol = join("Carol", level);
		tower.setAccessPrivate(true);
		tower.addAccessUser(bob.getUUID(), "Bob");
		mc.player = carol;
		carol.useOn(pos);
		said(carol, "access_denied");
		assertNull(carol.containerMenu);
		send(new C2SSetRatePacket(pos, 5));
		mc.player = bob;
		bob.useOn(pos);
		NorlaToMenu menu = (NorlaToMenu) bob.containerMenu;
		assertEquals(1000, menu.getData(2));
		send(new C2SSetRatePacket(pos, 7));
		assertEquals(7, menu.getData(2));
	}

	void chargeSettings(boolean wireless, boolean unlimited) {
		send(new C2SPlayerChargeSettingsPacket(pos, true, wireless, 16, 1000, unlimited));
		server.tickServer();
	}

	@Test
	void selectedPlayerChargedInRangeOrWireless() {
		feed(50_000);
		bob.getInventory().setItem(5, battery);
		send(new C2SSelectPlayerPacket(pos, bob.getUUID(), "Bob"));
		said(alice, "player_selected Bob");
		assertEquals(bob.getUUID(), ClientPlayerChargeData.getSelected());
		bob.setPos(10, 64, 0);
		chargeSettings(false, false);
		bob.setPos(20, 64, 0);
		chargeSettings(false, false);
		assertEquals(1000, cell.getEnergyStored());
		chargeSettings(true, false);
		assertEquals(2000, cell.getEnergyStored());
		chargeSettings(true, true);
		assertEquals(50_000, cell.getEnergyStored());
		send(new C2SSelectPlayerPacket(pos, null, ""));
		said(alice, "player_deselected");
		assertNull(ClientPlayerChargeData.getSelected());
	}

	@Test
	void curiosBatteryChargedOnlyWhileCuriosLoaded() {
		feed(50_000);
		CuriosApi.getCuriosInventory(bob).get().getEquippedCurios().setStackInSlot(1, battery);
		tower.setSelectedPlayer(bob.getUUID(), "Bob");
		chargeSettings(true, false);
		ModList.get().setLoaded("curios", true);
		server.tickServer();
		ModList.get().setLoaded("curios", false);
		assertEquals(1000, cell.getEnergyStored());
	}

	@Test
	void loginRefreshesTheOpenGuiPlayerList() {
		alice.useOn(pos);
		join("Carol", level);
		assertEquals(List.of("Alice", "Bob", "Carol"), ClientPlayerChargeData.getPlayers().stream().map(PlayerEntry::name).toList());
	}
}
