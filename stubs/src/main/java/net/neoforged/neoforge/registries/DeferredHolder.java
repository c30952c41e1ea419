// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.function.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	private final ResourceLocation id;
	private final Supplier<T> factory;
	private T value;
	DeferredHolder(ResourceLocation id, Supplier<T> factory) {
		this.id = id;
		this.factory = factory;
	}
	public ResourceLocation getId() { return id; }
	public T get() {
		if (value == null) value = factory.get();
		return value;
	}
}
