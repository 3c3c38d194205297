// Stand-in for Minecraft's LivingEntity: attributes with modifiers, health, effects, simple falling
// motion on the flat world (ground at y = 0) and clear sight above the ground.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
	private final Map<Holder<Attribute>, AttributeInstance> attributes;
	private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
	private float health;
	public float yHeadRot, yBodyRot;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		// This falls back to the living defaults for a type with no supplier, while Minecraft has
		// no such fallback.
		attributes = DefaultAttributes.SUPPLIERS.getOrDefault(type, createLivingAttributes().build()).createInstances();
		health = getMaxHealth();
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 20).add(Attributes.ARMOR, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) { tag.putFloat("Health", health); }

	@Override
	public void readAdditionalSaveData(CompoundTag tag) { setHealth(tag.getFloat("Health")); }

	public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }
	public double getAttributeValue(Holder<Attribute> attribute) { return attributes.get(attribute).getValue(); }
	public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
	public int getArmorValue() { return (int) Math.floor(getAttributeValue(Attributes.ARMOR)); }
	public float getHealth() { return health; }
	public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }

	@Override
	public boolean isAlive() { return super.isAlive() && health > 0; }

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// There is no armour reduction or invulnerability ticks here, unlike Minecraft.
		if (!isAlive()) return false;
		setHealth(health - amount);
		return true;
	}

	public boolean canBeAffected(MobEffectInstance effect) { return true; }

	public boolean addEffect(MobEffectInstance effect) {
		if (!canBeAffected(effect)) return false;
		effects.put(effect.getEffect(), effect);
		return true;
	}

	public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }

	public boolean hasLineOfSight(Entity other) {
		// There is no block trace here, unlike Minecraft: this checks only the same level and eyes
		// above y = 0.
		return other.level() == level() && getEyePosition().y > 0 && other.getEyePosition().y > 0;
	}

	@Override
	public void setYHeadRot(float yHeadRot) { this.yHeadRot = yHeadRot; }

	@Override
	public void tick() {
		super.tick();
		Vec3 v = getDeltaMovement();
		double y = Math.max(0, getY() + v.y);
		setPos(getX() + v.x, y, getZ() + v.z);
		setDeltaMovement(new Vec3(v.x * 0.6, y > 0 && !isNoGravity() ? v.y - 0.08 : 0, v.z * 0.6));
		// The entity is removed at once, while Minecraft first plays a death animation.
		if (health <= 0) discard();
	}
}
