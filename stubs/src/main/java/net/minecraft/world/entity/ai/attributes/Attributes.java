// Stand-in for Minecraft's Attributes: the three the mod reads or changes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
	public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new Attribute("attribute.name.generic.max_health"));
	public static final Holder<Attribute> ARMOR = Holder.direct(new Attribute("attribute.name.generic.armor"));
	public static final Holder<Attribute> KNOCKBACK_RESISTANCE = Holder.direct(new Attribute("attribute.name.generic.knockback_resistance"));
}
