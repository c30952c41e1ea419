package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.client.*;
import com.norlato.server.WrenchSelectionManager;
import java.util.List;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.ModList;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;

class WrenchTest extends TestHost {
	final ItemStack wrench = new ItemStack(ModItems.ENERGY_LINK_WRENCH.get());

	@Test
	void selectBindUnbindAndHighlight() {
		machine(level, m1, MACHINE);
		wrench(alice);
		said(alice, "tower_selected");
		assertEquals(pos, WrenchSelectionManager.get(alice).pos());
		alice.useOn(m1);
		said(alice, "bound");
		mc.renderLevel();
		assertEquals(List.of(new AABB(pos), new AABB(m1)), LevelRenderer.BOXES);
		alice.useOn(m1);
		said(alice, "unbound");
		assertEquals(List.of(), ClientHighlightData.getTargets());
		// Taking the wrench in hand asks for a fresh highlight; without it nothing is drawn.
		tower.addBinding(level, m1);
		hold(alice, ItemStack.EMPTY);
		mc.tick();
		mc.renderLevel();
		assertEquals(List.of(), LevelRenderer.BOXES);
		hold(alice, wrench);
		mc.tick();
		assertEquals(List.of(m1), ClientHighlightData.getTargets());
	}

	@Test
	void refusedCasesBindNothing() {
		machine(level, m1, MACHINE);
		hold(bob, wrench);
		bob.useOn(m1);
		said(bob, "no_tower_selected");
		wrench(bob, m2);
		said(bob, "not_energy_receiver");
		tower.setAccessPrivate(true);
		bob.useOn(m1);
		said(bob, "access_denied");
		ServerPlayer carol = join("Carol", nether);
		machine(nether, m1, MACHINE);
		WrenchSelectionManager.set(carol, level.dimension(), pos);
		hold(carol, wrench);
		carol.useOn(m1);
		said(carol, "cross_dimension_off");
		level.removeBlock(pos, false);
		bob.useOn(m1);
		said(bob, "tower_missing");
		assertNull(WrenchSelectionManager.get(bob));
		assertEquals(List.of(), tower.getBoundTargets());
	}

	@Test
	void autoBindOnPlacingUntilTheKeyTurnsItOff() {
		wrench(alice);
		alice.getInventory().setItem(Inventory.SLOT_OFFHAND, wrench);
		hold(alice, new ItemStack(MACHINE_ITEM.get()));
		alice.useOn(m1);
		said(alice, "auto_bound");
		AutoBindKey.KEY.click();
		mc.tick();
		said(alice, "autobind.off");
		alice.useOn(m2);
		AutoBindKey.KEY.click();
		mc.tick();
		said(alice, "autobind.on");
		// A wrench in a Curios slot counts only while Curios is loaded.
		alice.getInventory().setItem(Inventory.SLOT_OFFHAND, ItemStack.EMPTY);
		CuriosApi.getCuriosInventory(alice).get().getEquippedCurios().setStackInSlot(0, wrench);
		alice.useOn(new BlockPos(5, 64, 0));
		ModList.get().setLoaded("curios", true);
		alice.useOn(new BlockPos(6, 64, 0));
		ModList.get().setLoaded("curios", false);
		assertEquals(List.of(m1, new BlockPos(6, 64, 0)), tower.getBoundTargets());
	}

	@Test
	void savedSelectionHighlightsAfterLogin() {
		machine(level, m1, MACHINE);
		wrench(alice, m1);
		server.getPlayerList().remove(alice);
		ClientHighlightData.set(null, List.of());
		server.getPlayerList().placeNewPlayer(alice);
		server.tickServer();
		assertEquals(pos, ClientHighlightData.getTower());
		assertEquals(List.of(m1), ClientHighlightData.getTargets());
	}
}
