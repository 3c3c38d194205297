// Stand-in for Minecraft's AbstractArrow: moves by its motion, falls unless set not to, and hits
// the first living entity on its path (not its owner) or the ground at y = 0.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
	private double baseDamage = 2;
	protected boolean inGround;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {}
	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {}
	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {}

	protected abstract ItemStack getDefaultPickupItem();

	public void setBaseDamage(double baseDamage) { this.baseDamage = baseDamage; }
	public double getBaseDamage() { return baseDamage; }
	/**
	 * This is always 0 here, while Minecraft reads the pierce level set on the arrow.
	 */
	public byte getPierceLevel() { return 0; }

	protected void doKnockback(LivingEntity target, DamageSource source) {}

	protected void onHitEntity(EntityHitResult result) {
		if (result.getEntity() instanceof LivingEntity target) {
			DamageSource source = damageSources().arrow(this, getOwner());
			// The base damage is dealt as is, while Minecraft scales it by the arrow's speed and
			// may add a critical bonus.
			target.hurt(source, (float) baseDamage);
			doKnockback(target, source);
		}
		discard();
	}

	protected void onHitBlock(BlockHitResult result) {
		inGround = true;
		setDeltaMovement(Vec3.ZERO);
	}

	@Override
	public void tick() {
		super.tick();
		if (inGround || isRemoved()) return;
		Vec3 from = position(), motion = getDeltaMovement(), to = from.add(motion);
		LivingEntity hit = null;
		double best = Double.MAX_VALUE;
		for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().expandTowards(motion).inflate(1), e -> e != getOwner() && e.isAlive())) {
			Optional<Vec3> at = e.getBoundingBox().inflate(0.3).clip(from, to);
			if (at.isPresent() && at.get().distanceToSqr(from) < best) {
				hit = e;
				best = at.get().distanceToSqr(from);
			}
		}
		if (hit != null) {
			onHitEntity(new EntityHitResult(hit));
		} else if (to.y <= 0) {
			// The ground is only the plane y = 0 here.
			setPos(to.x, 0, to.z);
			onHitBlock(new BlockHitResult(position(), BlockPos.containing(to.x, -1, to.z)));
		} else {
			setPos(to.x, to.y, to.z);
			setDeltaMovement(motion.scale(0.99).add(0, isNoGravity() ? 0 : -0.05, 0));
		}
	}
}
