// Stand-in for Minecraft's CompoundTag: named values kept in memory; missing keys read as 0, false or empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public Set<String> getAllKeys() { return values.keySet(); }
	public boolean contains(String key) { return values.containsKey(key); }
	public void put(String key, Tag tag) { values.put(key, tag); }
	/**
	 * Plain values such as ints, strings and UUIDs give null here; the game returns their tags.
	 */
	public Tag get(String key) { return values.get(key) instanceof Tag t ? t : null; }
	public void putBoolean(String key, boolean v) { values.put(key, v); }
	public void putInt(String key, int v) { values.put(key, v); }
	public void putFloat(String key, float v) { values.put(key, v); }
	public void putDouble(String key, double v) { values.put(key, v); }
	public void putString(String key, String v) { values.put(key, v); }
	public void putUUID(String key, UUID v) { values.put(key, v); }
	public boolean getBoolean(String key) { return values.get(key) instanceof Boolean b && b; }
	public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
	public float getFloat(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0; }
	public double getDouble(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }
	public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
	public boolean hasUUID(String key) { return values.get(key) instanceof UUID; }
	public UUID getUUID(String key) { return (UUID) values.get(key); }
	public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
	/**
	 * The type is ignored; the game returns an empty list when stored elements have another type.
	 */
	public ListTag getList(String key, int type) { return values.get(key) instanceof ListTag l ? l : new ListTag(); }

	@Override
	public CompoundTag copy() {
		CompoundTag c = new CompoundTag();
		values.forEach((k, v) -> c.values.put(k, v instanceof Tag t ? t.copy() : v));
		return c;
	}

	@Override
	public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }

	@Override
	public int hashCode() { return values.hashCode(); }

	@Override
	public String toString() { return values.toString(); }
}
