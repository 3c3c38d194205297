// Stand-in for Minecraft's Attribute.
package net.minecraft.world.entity.ai.attributes;

/**
 * There is no default value here, unlike Minecraft's.
 */
public class Attribute {
	private final String descriptionId;

	public Attribute(String descriptionId) { this.descriptionId = descriptionId; }

	public String getDescriptionId() { return descriptionId; }
}
