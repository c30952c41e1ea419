// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.function.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	private final Supplier<T> factory;
	private T value;
	DeferredHolder(Supplier<T> factory) { this.factory = factory; }
	/**
	 * Creates lazily; NeoForge reads the registry.
	 */
	public T get() { return value != null ? value : (value = factory.get()); }
}
