/*
 * A turret entity that, on top of TurretEntity, names texture turret02, ammo item fsa:ammo_2 and
 * shot sound fsa:ac25_shoot.
 */
package net.mivenix.fsa.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class AC25Entity extends TurretEntity {
	public AC25Entity(EntityType<AC25Entity> type, Level world) {
		super(type, world);
	}

	public String getTexture() {
		return "turret02";
	}

	@Override
	protected String AMMO_NEEDED() {
		return "fsa:ammo_2";
	}

	@Override
	protected String SHOOT_SOUND() {
		return "fsa:ac25_shoot";
	}
}
