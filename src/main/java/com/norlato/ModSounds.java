/*
 * Declares three custom sound events in a deferred register under the energy_tower namespace, each
 * built through one helper so the registry name and the sound id always match.
 */
package com.norlato;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** 模组自定义音效 */
public final class ModSounds {

	public static final DeferredRegister<SoundEvent> SOUNDS =
		DeferredRegister.create(Registries.SOUND_EVENT, "energy_tower");

	/**
	 * SOUNDS is declared first because static fields initialise in textual order, and register
	 * would hit a null register otherwise.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> BUTTON_CLICK = register("button_click");
	public static final DeferredHolder<SoundEvent, SoundEvent> BUTTON_TOGGLE = register("button_toggle");
	public static final DeferredHolder<SoundEvent, SoundEvent> BUTTON_CONFIRM = register("button_confirm");

	private ModSounds() {}

	private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
		// Variable-range events have no fixed distance, so volume drives how far they carry.
		return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("energy_tower", name)));
	}
}
