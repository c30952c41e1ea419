// Stand-in for NeoForge: an entry is made on its first get(), which fails while the register is
// not registered on a bus.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;

public class DeferredRegister<T> {
	/** Host: the name of every entry made, as the game's registries know it. */
	public static final Map<Object, ResourceLocation> NAMES = new IdentityHashMap<>();
	private final String namespace;
	private boolean registered;
	private DeferredRegister(String namespace) { this.namespace = namespace; }
	public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String namespace) {
		return new DeferredRegister<>(namespace);
	}
	public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
		ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, name);
		return new DeferredHolder<>(id, () -> {
			if (!registered) throw new IllegalStateException("Register of " + id + " was never registered on a bus");
			I value = supplier.get();
			NAMES.put(value, id);
			return value;
		});
	}
	public void register(IEventBus bus) { registered = true; }
}
