// Stand-in for NeoForge.
package net.neoforged.fml;

import java.util.*;

public class ModList {
	private static final ModList INSTANCE = new ModList();
	private final Set<String> loaded = new HashSet<>();
	public static ModList get() { return INSTANCE; }
	public boolean isLoaded(String modId) { return loaded.contains(modId); }
	/**
	 * Absent from NeoForge's ModList.
	 */
	public void setLoaded(String modId, boolean present) { if (present) loaded.add(modId); else loaded.remove(modId); }
}
