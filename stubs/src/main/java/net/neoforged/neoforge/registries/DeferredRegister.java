// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;

public class DeferredRegister<T> {
	public static final Map<Object, ResourceLocation> NAMES = new IdentityHashMap<>();
	private final String namespace;
	private boolean registered;
	private DeferredRegister(String namespace) { this.namespace = namespace; }
	public static <T> DeferredRegister<T> create(ResourceKey<T> registry, String namespace) { return new DeferredRegister<>(namespace); }
	public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
		ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, name);
		return new DeferredHolder<>(() -> {
			if (!registered) throw new IllegalStateException(id + " read before its register was on a bus");
			I value = supplier.get();
			NAMES.put(value, id);
			return value;
		});
	}
	/**
	 * Only sets a flag; NeoForge registers entries when its register event fires.
	 */
	public void register(IEventBus bus) { registered = true; }
}
