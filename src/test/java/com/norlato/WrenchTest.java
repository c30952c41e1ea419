package com.norlato;

import static com.norlato.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.norlato.client.AutoBindKey;
import com.norlato.client.ClientHighlightData;
import com.norlato.server.WrenchSelectionManager;

import java.util.List;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.ModList;
import top.theillusivec4.curios.api.CuriosApi;

import org.junit.jupiter.api.Test;

class WrenchTest {
	final TestHost host = new TestHost();
	final ServerPlayer alice = host.alice;
	final BlockPos m1 = new BlockPos(2, 64, 0);
	final BlockPos m2 = new BlockPos(3, 64, 0);
	final ItemStack wrench = new ItemStack(ModItems.ENERGY_LINK_WRENCH.get());

	@Test
	void selectBindUnbindAndHighlight() {
		machine(host.level, m1, MACHINE);
		host.wrench(alice);
		assertEquals("message.energy_tower.tower_selected", message(alice));
		assertEquals(host.towerPos, WrenchSelectionManager.get(alice).pos());
		alice.useOn(m1);
		assertEquals("message.energy_tower.bound", message(alice));
		assertEquals(List.of(m1), ClientHighlightData.getTargets());
		host.mc.renderLevel();
		assertEquals(List.of(new AABB(host.towerPos), new AABB(m1)), LevelRenderer.BOXES);

		alice.useOn(m1);
		assertEquals("message.energy_tower.unbound", message(alice));
		assertEquals(List.of(), host.tower.getBoundTargets());
		assertEquals(List.of(), ClientHighlightData.getTargets());

		// Taking the wrench in hand asks for a fresh highlight; without it nothing is drawn.
		host.tower.addBinding(host.level, m1);
		hold(alice, ItemStack.EMPTY);
		host.mc.tick();
		host.mc.renderLevel();
		assertEquals(List.of(), LevelRenderer.BOXES);
		hold(alice, wrench);
		host.mc.tick();
		assertEquals(List.of(m1), ClientHighlightData.getTargets());
	}

	@Test
	void refusedCasesBindNothing() {
		machine(host.level, m1, MACHINE);
		machine(host.level, m2, STONE);
		ServerPlayer bob = host.join("Bob", host.level);
		hold(bob, wrench);
		bob.useOn(m1);
		assertEquals("message.energy_tower.no_tower_selected", message(bob));
		host.wrench(bob, m2);
		assertEquals("message.energy_tower.not_energy_receiver", message(bob));
		host.tower.setAccessPrivate(true);
		bob.useOn(m1);
		assertEquals("message.energy_tower.access_denied", message(bob));

		ServerPlayer carol = host.join("Carol", host.nether);
		machine(host.nether, m1, MACHINE);
		WrenchSelectionManager.set(carol, host.level.dimension(), host.towerPos);
		hold(carol, wrench);
		carol.useOn(m1);
		assertEquals("message.energy_tower.cross_dimension_off", message(carol));

		host.level.removeBlock(host.towerPos, false);
		bob.useOn(m1);
		assertEquals("message.energy_tower.tower_missing", message(bob));
		assertNull(WrenchSelectionManager.get(bob));
		assertEquals(List.of(), host.tower.getBoundTargets());
	}

	@Test
	void autoBindOnPlacingUntilTheKeyTurnsItOff() {
		host.wrench(alice);
		alice.getInventory().setItem(Inventory.SLOT_OFFHAND, wrench);
		hold(alice, new ItemStack(MACHINE_ITEM.get()));
		alice.useOn(m1);
		assertEquals("message.energy_tower.auto_bound", message(alice));
		AutoBindKey.KEY.click();
		host.mc.tick();
		assertEquals("message.energy_tower.autobind.off", message(alice));
		alice.useOn(m2);
		AutoBindKey.KEY.click();
		host.mc.tick();
		assertEquals("message.energy_tower.autobind.on", message(alice));
		assertEquals(List.of(m1), host.tower.getBoundTargets());

		// A wrench in a Curios slot counts only while Curios is loaded.
		alice.getInventory().setItem(Inventory.SLOT_OFFHAND, ItemStack.EMPTY);
		CuriosApi.getCuriosInventory(alice).get().getEquippedCurios().setStackInSlot(0, wrench);
		alice.useOn(new BlockPos(5, 64, 0));
		ModList.get().setLoaded("curios", true);
		alice.useOn(new BlockPos(6, 64, 0));
		ModList.get().setLoaded("curios", false);
		assertEquals(List.of(m1, new BlockPos(6, 64, 0)), host.tower.getBoundTargets());
	}

	@Test
	void savedSelectionHighlightsAfterLogin() {
		machine(host.level, m1, MACHINE);
		host.wrench(alice, m1);
		host.server.getPlayerList().remove(alice);
		ClientHighlightData.set(null, List.of());
		host.server.getPlayerList().placeNewPlayer(alice);
		host.server.tickServer();
		assertEquals(host.towerPos, ClientHighlightData.getTower());
		assertEquals(List.of(m1), ClientHighlightData.getTargets());
	}
}
