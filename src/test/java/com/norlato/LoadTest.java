package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.client.AutoBindKey;
import com.norlato.menu.NorlaToMenu;
import com.norlato.menu.NorlaToScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.SimpleContainerData;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class LoadTest {
	@Test
	void loaderFindsEveryRegisteredPart() {
		TestHost host = new TestHost();
		assertTrue(ModList.get().isLoaded("energy_tower"));
		assertEquals("block.energy_tower.energy_tower", ModBlocks.ENERGY_TOWER.get().getDescriptionId());
		assertSame(ModBlocks.ENERGY_TOWER.get(), ModItems.ENERGY_TOWER.get().getBlock());
		assertNotNull(ModItems.ENERGY_LINK_WRENCH.get());
		assertSame(ModBlockEntities.ENERGY_TOWER.get(), host.tower.getType());
		assertEquals("energy_tower:button_confirm", ModSounds.BUTTON_CONFIRM.get().getLocation().toString());
		assertEquals(15, PayloadRegistrar.PAYLOADS.keySet().stream().filter(id -> id.getNamespace().equals("energy_tower")).count());
		NorlaToMenu menu = new NorlaToMenu(1, BlockPos.of(0), new SimpleContainerData(NorlaToMenu.DATA_COUNT));
		assertSame(ModMenuTypes.ENERGY_TOWER.get(), menu.getType());
		assertInstanceOf(NorlaToScreen.class, MenuScreens.create(menu, host.alice.getInventory(), Component.literal("")));
		assertTrue(host.mc.keyMappings.contains(AutoBindKey.KEY));
	}
}
