/*
 * A turret entity with a DOUBLE barrel, texture turret03 and ammo fsa:ammo_3. It returns
 * fsa:ac26_shoot for both SHOOT_SOUND and SHOOT_SOUND2, so its two sound hooks match.
 */
package net.mivenix.fsa.entity;

import net.mivenix.fsa.turret.barrel.BarrelType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class AC26Entity extends TurretEntity {
	public AC26Entity(EntityType<AC26Entity> type, Level world) {
		super(type, world);
	}

	public String getTexture() {
		return "turret03";
	}

	@Override
	protected String AMMO_NEEDED() {
		return "fsa:ammo_3";
	}

	@Override
	protected String SHOOT_SOUND() {
		return "fsa:ac26_shoot";
	}

	@Override
	protected String SHOOT_SOUND2() {
		return "fsa:ac26_shoot";
	}

	@Override
	protected BarrelType barrelType() {
		return BarrelType.DOUBLE;
	}
}
