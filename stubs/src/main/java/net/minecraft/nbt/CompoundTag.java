// Stand-in for Minecraft: values are kept as plain Java objects.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
	private final Map<String, Object> tags = new HashMap<>();
	public boolean contains(String key) { return tags.containsKey(key); }
	public void remove(String key) { tags.remove(key); }
	public void put(String key, Tag tag) { tags.put(key, tag); }
	public Tag get(String key) { return (Tag) tags.get(key); }
	public void putInt(String key, int value) { tags.put(key, value); }
	public int getInt(String key) { return (Integer) tags.getOrDefault(key, 0); }
	public void putLong(String key, long value) { tags.put(key, value); }
	public long getLong(String key) { return (Long) tags.getOrDefault(key, 0L); }
	public void putBoolean(String key, boolean value) { tags.put(key, value); }
	public boolean getBoolean(String key) { return (Boolean) tags.getOrDefault(key, false); }
	public void putString(String key, String value) { tags.put(key, value); }
	public String getString(String key) { return (String) tags.getOrDefault(key, ""); }
	public void putUUID(String key, UUID value) { tags.put(key, value); }
	public boolean hasUUID(String key) { return tags.get(key) instanceof UUID; }
	public UUID getUUID(String key) { return (UUID) tags.get(key); }
	public CompoundTag getCompound(String key) { return (CompoundTag) tags.getOrDefault(key, new CompoundTag()); }
	public ListTag getList(String key, int type) { return (ListTag) tags.getOrDefault(key, new ListTag()); }
}
