package com.norlato;

import static org.junit.jupiter.api.Assertions.*;
import static com.norlato.network.C2SDeviceActionPacket.*;

import com.norlato.blockentity.NorlaToBlockEntity;
import com.norlato.client.*;
import com.norlato.menu.*;
import com.norlato.network.*;
import com.norlato.network.S2CDeviceListPacket.DeviceGroup;
import java.util.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.inventory.SimpleContainerData;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class TowerTest extends TestHost {
	@Test
	void loaderRegistersEveryPart() {
		assertEquals("block.energy_tower.energy_tower", ModBlocks.ENERGY_TOWER.get().getDescriptionId());
		assertSame(ModBlocks.ENERGY_TOWER.get(), ModItems.ENERGY_TOWER.get().getBlock());
		assertNotNull(ModItems.ENERGY_LINK_WRENCH.get());
		assertSame(ModBlockEntities.ENERGY_TOWER.get(), tower.getType());
		assertEquals("energy_tower:button_confirm", ModSounds.BUTTON_CONFIRM.get().getLocation().toString());
		assertEquals(15, PayloadRegistrar.PAYLOADS.keySet().stream().filter(id -> id.getNamespace().equals("energy_tower")).count());
		NorlaToMenu menu = new NorlaToMenu(1, pos, new SimpleContainerData(NorlaToMenu.DATA_COUNT));
		assertSame(ModMenuTypes.ENERGY_TOWER.get(), menu.getType());
		assertInstanceOf(NorlaToScreen.class, MenuScreens.create(menu, alice.getInventory(), Component.literal("")));
		assertTrue(mc.keyMappings.contains(AutoBindKey.KEY));
	}

	@Test
	void transferByPriorityEvenlyAndAcrossDimensions() {
		List<IEnergyStorage> targets = List.of(machine(level, m1, MACHINE), machine(level, m2, CHARGER), machine(nether, m1, MACHINE));
		feed(5000);
		wrench(alice, m1, m2);
		tower.addBinding(nether, m1);
		send(new C2SDeviceActionPacket(pos, 1, ACTION_UP));
		server.tickServer();
		assertEquals(List.of(0, 1000, 0), targets.stream().map(IEnergyStorage::getEnergyStored).toList());
		send(new C2SSetModePacket(pos, NorlaToBlockEntity.MODE_EVEN));
		server.tickServer();
		assertEquals(List.of(500, 1500, 0), targets.stream().map(IEnergyStorage::getEnergyStored).toList());
		send(new C2SSetCrossDimPacket(pos, true));
		send(new C2SSetRatePacket(pos, 999));
		server.tickServer();
		assertEquals(List.of(833, 1833, 333), targets.stream().map(IEnergyStorage::getEnergyStored).toList());
		send(new C2SSetRatePacket(pos, -50));
		server.tickServer();
		assertEquals(2001, tower.getEnergyStorage().getEnergyStored());
	}

	@Test
	void massBindGroupActionsAndClearReachTheOpenGui() {
		machine(level, m1, MACHINE);
		machine(level, new BlockPos(8, 56, -8), MACHINE);
		machine(level, m2, CHARGER);
		machine(level, new BlockPos(9, 64, 0), MACHINE);
		alice.useOn(pos);
		send(new C2SMassBindPacket(pos));
		said(alice, "mass_bound 3");
		DeviceGroup chargers = new DeviceGroup("block.testmod.charger", 1, 0);
		assertEquals(List.of(new DeviceGroup("block.testmod.machine", 2, 0), chargers), ClientDeviceData.getDevices());
		send(new C2SDeviceActionPacket(pos, 0, ACTION_DOWN));
		assertEquals(List.of(chargers, new DeviceGroup("block.testmod.machine", 2, -1)), ClientDeviceData.getDevices());
		send(new C2SDeviceActionPacket(pos, 5, ACTION_REMOVE));
		send(new C2SDeviceActionPacket(pos, 1, ACTION_REMOVE));
		assertEquals(List.of(chargers), ClientDeviceData.getDevices());
		assertEquals(List.of(m2), tower.getBoundTargets());
		send(new C2SClearBindingsPacket(pos));
		said(alice, "bindings_cleared");
		assertEquals(List.of(), ClientDeviceData.getDevices());
	}

	List<String> render(NorlaToScreen screen) {
		GuiGraphics graphics = new GuiGraphics();
		screen.render(graphics, 0, 0, 0);
		return graphics.strings;
	}

	@Test
	void guiShowsTheTowerAndItsButtonsChangeIt() {
		machine(level, m1, MACHINE);
		tower.addBinding(level, m1);
		feed(70_000);
		alice.useOn(pos);
		NorlaToScreen screen = (NorlaToScreen) mc.screen;
		assertTrue(render(screen).containsAll(List.of("gui.energy_tower.energy 70000 1000000", "gui.energy_tower.rate 1000",
			"gui.energy_tower.owner Alice gui.energy_tower.off", "gui.energy_tower.group block.testmod.machine 1 0")));
		for (String label : List.of("rate_up", "cross_dim", "group_remove block.testmod.machine"))
			screen.children().stream().filter(b -> b.getMessage().getString().equals("gui.energy_tower." + label)).findFirst().orElseThrow().onPress();
		server.tickServer();
		mc.tick();
		assertTrue(render(screen).containsAll(List.of("gui.energy_tower.rate 1100", "gui.energy_tower.cross_dim_state gui.energy_tower.on")));
		assertEquals(List.of(), tower.getBoundTargets());
		assertTrue(screen.children().stream().noneMatch(b -> b.getMessage().getString().contains("machine")));
		List<?> played = mc.getSoundManager().played;
		assertEquals(List.of(ModSounds.BUTTON_CLICK.get(), ModSounds.BUTTON_TOGGLE.get(), ModSounds.BUTTON_CONFIRM.get()), played.subList(played.size() - 3, played.size()));
		screen.onClose();
		assertNull(mc.screen);
		assertEquals(Set.of(), tower.getGuiViewers());
	}

	@Test
	void loadedTowerServesTheSameTargetsAndRules() {
		List<IEnergyStorage> targets = List.of(machine(level, m1, MACHINE), machine(level, m2, CHARGER), machine(nether, m1, MACHINE));
		ItemStack battery = new ItemStack(BATTERY.get());
		bob.getInventory().setItem(3, battery);
		tower.addBinding(level, m1);
		tower.addBinding(level, m2);
		tower.addBinding(nether, m1);
		tower.changeGroupPriority(1, 2);
		tower.setTransferRate(900);
		tower.setMode(NorlaToBlockEntity.MODE_EVEN);
		tower.setCrossDimension(true);
		tower.setAccessPrivate(true);
		tower.addAccessUser(bob.getUUID(), "Bob");
		tower.setPlayerChargeEnabled(true);
		tower.setPlayerChargeWireless(true);
		tower.setPlayerChargeRate(500);
		tower.setSelectedPlayer(bob.getUUID(), "Bob");
		feed(10_000);
		NorlaToBlockEntity loaded = new NorlaToBlockEntity(pos, ModBlocks.ENERGY_TOWER.get().defaultBlockState());
		loaded.loadWithComponents(tower.saveWithoutMetadata(null), null);
		level.setBlockEntity(loaded);
		server.tickServer();
		assertEquals(List.of(300, 300, 300), targets.stream().map(IEnergyStorage::getEnergyStored).toList());
		assertEquals(List.of(500, 8600), List.of(BUFFERS.get(battery).getEnergyStored(), loaded.getEnergyStorage().getEnergyStored()));
		assertEquals(tower.buildDeviceGroups(), loaded.buildDeviceGroups());
		assertTrue(loaded.isOwner(alice) && loaded.canUse(bob));
		assertFalse(loaded.canUse(join("Carol", level)));
	}
}
