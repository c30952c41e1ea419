package com.norlato;

import static com.norlato.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.norlato.menu.NorlaToScreen;

import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

class ScreenTest {
	final TestHost host = new TestHost();

	List<String> render(NorlaToScreen screen) {
		GuiGraphics graphics = new GuiGraphics();
		screen.render(graphics, 0, 0, 0);
		return graphics.strings;
	}

	void press(NorlaToScreen screen, String label) {
		screen.children().stream().filter(b -> b.getMessage().getString().equals(label)).findFirst().orElseThrow().onPress();
	}

	@Test
	void guiShowsTheTowerAndItsButtonsChangeIt() {
		BlockPos m = new BlockPos(2, 64, 0);
		machine(host.level, m, MACHINE);
		host.tower.addBinding(host.level, m);
		host.feed(70_000);
		host.alice.useOn(host.towerPos);
		NorlaToScreen screen = (NorlaToScreen) host.mc.screen;
		assertTrue(render(screen).containsAll(List.of("gui.energy_tower.energy 70000 1000000", "gui.energy_tower.rate 1000",
			"gui.energy_tower.owner Alice gui.energy_tower.off", "gui.energy_tower.group block.testmod.machine 1 0")));

		press(screen, "gui.energy_tower.rate_up");
		press(screen, "gui.energy_tower.cross_dim");
		press(screen, "gui.energy_tower.group_remove block.testmod.machine");
		host.server.tickServer();
		host.mc.tick();
		assertTrue(render(screen).containsAll(List.of("gui.energy_tower.rate 1100", "gui.energy_tower.cross_dim_state gui.energy_tower.on")));
		assertTrue(host.tower.isCrossDimension());
		assertEquals(List.of(), host.tower.getBoundTargets());
		assertTrue(screen.children().stream().noneMatch(b -> b.getMessage().getString().contains("block.testmod.machine")));
		List<?> played = host.mc.getSoundManager().played;
		assertEquals(List.of(ModSounds.BUTTON_CLICK.get(), ModSounds.BUTTON_TOGGLE.get(), ModSounds.BUTTON_CONFIRM.get()),
			played.subList(played.size() - 3, played.size()));

		screen.onClose();
		assertNull(host.mc.screen);
		assertEquals(Set.of(), host.tower.getGuiViewers());
	}
}
