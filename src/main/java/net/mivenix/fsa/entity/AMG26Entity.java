/*
 * A turret entity that only sets texture turret01 and keeps TurretEntity's ammo, sound and barrel.
 */
package net.mivenix.fsa.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class AMG26Entity extends TurretEntity {
	public AMG26Entity(EntityType<AMG26Entity> type, Level world) {
		super(type, world);
	}

	public String getTexture() {
		return "turret01";
	}
}
