// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
	/**
	 * Keeps no damage type, unlike Minecraft, whose arrow source carries the arrow damage type.
	 */
	public DamageSource arrow(AbstractArrow arrow, Entity owner) { return new DamageSource(arrow, owner); }
}
