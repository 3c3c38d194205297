package net.mivenix.fsa.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * The SINGLE_AT barrel's shell: it flies and hits as Bullet01Entity does.
 */
public class Bullet02Entity extends Bullet01Entity {
	public Bullet02Entity(EntityType<? extends Bullet02Entity> type, Level world) {
		super(type, world);
	}
}
