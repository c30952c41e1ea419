package com.norlato;

import static com.norlato.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.norlato.client.ClientAccessData;
import com.norlato.menu.NorlaToMenu;
import com.norlato.network.C2SAccessPacket;
import com.norlato.network.C2SSetRatePacket;
import com.norlato.network.S2CAccessDataPacket.AccessUser;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class AccessTest {
	final TestHost host = new TestHost();
	final BlockPos pos = host.towerPos;
	final ServerPlayer bob = host.join("Bob", host.level);

	@Test
	void placerOwnsTheTowerAndManagesItsAllowList() {
		host.alice.useOn(pos);
		assertEquals("Alice", ClientAccessData.getOwnerName());
		assertTrue(ClientAccessData.isOwner());
		PacketDistributor.sendToServer(new C2SAccessPacket(pos, true, bob.getUUID(), "Bob", null));
		assertEquals("message.energy_tower.access_user_added Bob", message(host.alice));
		assertTrue(ClientAccessData.isPrivateMode());
		assertEquals(List.of(new AccessUser(bob.getUUID(), "Bob")), ClientAccessData.getUsers());
		PacketDistributor.sendToServer(new C2SAccessPacket(pos, null, null, "", bob.getUUID()));
		assertEquals("message.energy_tower.access_user_removed", message(host.alice));
		assertEquals(List.of(), ClientAccessData.getUsers());
	}

	@Test
	void changeByNonOwnerIsRefused() {
		host.mc.player = bob;
		PacketDistributor.sendToServer(new C2SAccessPacket(pos, true, bob.getUUID(), "Bob", null));
		assertEquals("message.energy_tower.access_denied_change", message(bob));
		assertFalse(ClientAccessData.isOwner());
		assertFalse(host.tower.isAccessPrivate());
		assertEquals(List.of(), host.tower.getAccessUsers());
	}

	@Test
	void privateTowerRefusesOutsiderAndServesListedUser() {
		ServerPlayer carol = host.join("Carol", host.level);
		host.tower.setAccessPrivate(true);
		host.tower.addAccessUser(bob.getUUID(), "Bob");
		host.mc.player = carol;
		carol.useOn(pos);
		assertEquals("message.energy_tower.access_denied", message(carol));
		assertNull(carol.containerMenu);
		PacketDistributor.sendToServer(new C2SSetRatePacket(pos, 5));

		host.mc.player = bob;
		bob.useOn(pos);
		NorlaToMenu menu = (NorlaToMenu) bob.containerMenu;
		assertEquals(1000, menu.getData(2));
		PacketDistributor.sendToServer(new C2SSetRatePacket(pos, 7));
		assertEquals(7, menu.getData(2));
	}
}
