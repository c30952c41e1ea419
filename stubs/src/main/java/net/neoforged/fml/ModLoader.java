// Stand-in for NeoForge.
package net.neoforged.fml;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.network.event.*;

public final class ModLoader {
	private static IEventBus modBus;
	public static synchronized void load(Dist dist, Consumer<IEventBus> other) {
		try {
			if (modBus == null) scan(dist, other);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
	private static void scan(Dist dist, Consumer<IEventBus> other) throws Exception {
		other.accept(modBus = BusBuilder.builder().build());
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		for (var url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
			Path root = Path.of(url.toURI()).getParent().getParent();
			for (Path f : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
				String name = root.relativize(f).toString().replace(File.separatorChar, '.');
				Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, loader);
				Mod mod = c.getAnnotation(Mod.class);
				if (mod != null) {
					ModList.get().setLoaded(mod.value(), true);
					// Mod constructors must take (IEventBus, Dist) here; FML also accepts other
					// parameter sets such as ModContainer.
					c.getConstructor(IEventBus.class, Dist.class).newInstance(modBus, dist);
				}
				EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
				if (sub != null && Arrays.asList(sub.value()).contains(dist)) NeoForge.EVENT_BUS.register(c);
			}
		}
		modBus.post(new RegisterPayloadHandlersEvent());
		modBus.post(new RegisterCapabilitiesEvent());
		if (dist.isClient()) {
			modBus.post(new RegisterMenuScreensEvent());
			modBus.post(new RegisterKeyMappingsEvent());
		}
	}
}
