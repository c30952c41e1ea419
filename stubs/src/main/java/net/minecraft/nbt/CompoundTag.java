// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
	private final Map<String, Object> tags = new HashMap<>();
	@SuppressWarnings("unchecked")
	private <T> T get(String key, T empty) { return (T) tags.getOrDefault(key, empty); }
	public boolean contains(String key) { return tags.containsKey(key); }
	public void remove(String key) { tags.remove(key); }
	public void put(String key, Tag tag) { tags.put(key, tag); }
	public void putInt(String key, int value) { tags.put(key, value); }
	public int getInt(String key) { return get(key, 0); }
	public void putIntArray(String key, int[] value) { tags.put(key, value.clone()); }
	public int[] getIntArray(String key) { return get(key, new int[0]); }
	public void putLong(String key, long value) { tags.put(key, value); }
	public long getLong(String key) { return get(key, 0L); }
	public void putBoolean(String key, boolean value) { tags.put(key, value); }
	public boolean getBoolean(String key) { return get(key, false); }
	public void putString(String key, String value) { tags.put(key, value); }
	public String getString(String key) { return get(key, ""); }
	public void putUUID(String key, UUID value) { tags.put(key, value); }
	public UUID getUUID(String key) { return get(key, null); }
	/**
	 * The type argument is ignored here; Minecraft returns an empty list when the stored list
	 * holds another tag type.
	 */
	public ListTag getList(String key, int type) { return get(key, new ListTag()); }
}
