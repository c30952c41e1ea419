/*
 * Holds the mod's menu types in a deferred register under the energy_tower namespace; MENUS must
 * be attached to the mod bus before ENERGY_TOWER can resolve.
 */
package com.norlato;

import com.norlato.menu.NorlaToMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {
	public static final DeferredRegister<MenuType<?>> MENUS =
		DeferredRegister.create(Registries.MENU, "energy_tower");

	public static final DeferredHolder<MenuType<?>, MenuType<NorlaToMenu>> ENERGY_TOWER =
		MENUS.register("energy_tower", () -> IMenuTypeExtension.create(NorlaToMenu::new));
}
