/*
 * A projectile built on AbstractArrow. It damages the first living thing it strikes and then
 * disappears. On block hits and on every tick, it first lets the arrow base class act, then hands
 * itself to a procedure.
 */
package net.mivenix.fsa.entity;

import net.mivenix.fsa.procedures.BulletBlockHitProcedure;
import net.mivenix.fsa.procedures.FlyingBulletProcedure;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class Bullet01Entity extends AbstractArrow {
	public Bullet01Entity(EntityType<? extends Bullet01Entity> type, Level world) {
		super(type, world);
	}

	/**
	 * Nothing to pick up.
	 */
	@Override
	protected ItemStack getDefaultPickupItem() {
		return ItemStack.EMPTY;
	}

	/**
	 * The damage of a hit: the base damage, unless the shooter overrides it.
	 */
	public float getDmg() {
		return (float) getBaseDamage();
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		// Only living entities take damage and knockback. The source names this projectile as the
		// direct cause and its owner, which may be null, as the attacker.
		if (result.getEntity() instanceof LivingEntity target) {
			DamageSource source = damageSources().arrow(this, getOwner());
			target.hurt(source, getDmg());
			doKnockback(target, source);
		}
		// The projectile is discarded on any entity hit, living or not, so it never bounces off or
		// passes through.
		discard();
	}

	@Override
	public void onHitBlock(BlockHitResult blockHitResult) {
		// The base class handles the block hit before the procedure sees the bullet.
		super.onHitBlock(blockHitResult);
		BulletBlockHitProcedure.execute(this);
	}

	@Override
	public void tick() {
		// Movement and collision run first, so the procedure sees the position after this tick's
		// flight.
		super.tick();
		FlyingBulletProcedure.execute(this);
	}
}
