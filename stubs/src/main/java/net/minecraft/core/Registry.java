// Stand-in for Minecraft's Registry: ids to values and back, in registration order.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	private final String name;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

	public Registry(String name) { this.name = name; }

	public void register(ResourceLocation id, T value) {
		if (byId.containsKey(id)) throw new IllegalStateException("Duplicate " + name + " id " + id);
		byId.put(id, value);
		byValue.put(value, id);
	}

	/**
	 * Unknown ids give null; the game's defaulted registries, such as items, give their default.
	 */
	public T get(ResourceLocation id) { return byId.get(id); }
	public ResourceLocation getKey(T value) { return byValue.get(value); }
	public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
	public Set<ResourceLocation> keySet() { return byId.keySet(); }

	@Override
	public String toString() { return name; }
}
