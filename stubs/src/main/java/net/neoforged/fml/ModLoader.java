// Stand-in for NeoForge's loader: finds the mods by their META-INF/neoforge.mods.toml, constructs
// each @Mod class with (IEventBus, Dist), registers the @EventBusSubscriber classes on the game bus
// and posts the registration events on the mod bus. It loads once a run.
package net.neoforged.fml;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import net.minecraft.client.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.network.event.*;

public final class ModLoader {
	private static IEventBus modBus;
	private ModLoader() {}
	/** other: the listeners of another mod (a test's, the example's), added to the mod bus first. */
	public static synchronized void load(Dist dist, Consumer<IEventBus> other) throws Exception {
		if (modBus != null) return;
		modBus = BusBuilder.builder().build();
		other.accept(modBus);
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
			Path root = Path.of(url.toURI()).getParent().getParent();
			List<Path> classes;
			try (Stream<Path> files = Files.walk(root)) {
				classes = files.filter(f -> f.toString().endsWith(".class")).toList();
			}
			for (Path f : classes) {
				String name = root.relativize(f).toString().replace(File.separatorChar, '.');
				Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, loader);
				Mod mod = c.getAnnotation(Mod.class);
				if (mod != null) {
					ModList.get().setLoaded(mod.value(), true);
					c.getConstructor(IEventBus.class, Dist.class).newInstance(modBus, dist);
				}
				EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
				if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) NeoForge.EVENT_BUS.register(c);
			}
		}
		modBus.post(new RegisterPayloadHandlersEvent());
		modBus.post(new RegisterCapabilitiesEvent());
		if (dist.isClient()) {
			modBus.post(new RegisterMenuScreensEvent());
			modBus.post(new RegisterKeyMappingsEvent(Minecraft.getInstance().keyMappings));
		}
	}
}
