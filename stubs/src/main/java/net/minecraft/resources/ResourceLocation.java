// Stand-in for Minecraft's ResourceLocation: a checked "namespace:path" id.
package net.minecraft.resources;

import com.mojang.serialization.DataResult;

public record ResourceLocation(String getNamespace, String getPath) {
	/**
	 * Throws IllegalArgumentException, not ResourceLocationException.
	 */
	public ResourceLocation {
		if (!getNamespace.matches("[a-z0-9_.-]+") || !getPath.matches("[a-z0-9/._-]+"))
			throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + getNamespace + ":" + getPath);
	}

	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }

	public static ResourceLocation parse(String id) {
		int i = id.indexOf(':');
		// A leading colon throws here; the game then uses the minecraft namespace.
		return i < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, i), id.substring(i + 1));
	}

	public static ResourceLocation tryParse(String id) {
		return read(id).result().orElse(null);
	}

	public static DataResult<ResourceLocation> read(String id) {
		try {
			return DataResult.success(parse(id));
		} catch (RuntimeException e) {
			return DataResult.error(() -> "Not a valid resource location: " + id);
		}
	}

	@Override
	public String toString() { return getNamespace + ":" + getPath; }
}
