/*
 * A turret entity with a SINGLE_AT barrel, texture turret04, ammo fsa:ammo_4 and shot sound
 * fsa:ac24_shoot.
 */
package net.mivenix.fsa.entity;

import net.mivenix.fsa.turret.barrel.BarrelType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ATC24Entity extends TurretEntity {
	public ATC24Entity(EntityType<ATC24Entity> type, Level world) {
		super(type, world);
	}

	public String getTexture() {
		return "turret04";
	}

	@Override
	protected String AMMO_NEEDED() {
		return "fsa:ammo_4";
	}

	@Override
	protected String SHOOT_SOUND() {
		return "fsa:atc24_shoot";
	}

	@Override
	protected BarrelType barrelType() {
		return BarrelType.SINGLE_AT;
	}
}
