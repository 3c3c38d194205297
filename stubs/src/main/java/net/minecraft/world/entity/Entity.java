// Stand-in for Minecraft's Entity: position, rotation, look, box, synced data, NBT and capabilities.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.EntityCapability;

public abstract class Entity {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	private final EntityType<?> type;
	private final Level level;
	private final int id = ENTITY_COUNTER.incrementAndGet();
	private UUID uuid = UUID.randomUUID();
	protected final SynchedEntityData entityData;
	private final CompoundTag persistentData = new CompoundTag();
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot, xRot;
	public float yRotO, xRotO;
	private boolean removed, noGravity, silent, shiftKeyDown;
	public int tickCount;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
		defineSynchedData(builder);
		this.entityData = builder.build();
	}

	protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
	protected abstract void readAdditionalSaveData(CompoundTag tag);
	protected abstract void addAdditionalSaveData(CompoundTag tag);

	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public int getId() { return id; }
	public UUID getUUID() { return uuid; }
	public void setUUID(UUID uuid) { this.uuid = uuid; }
	public SynchedEntityData getEntityData() { return entityData; }
	public CompoundTag getPersistentData() { return persistentData; }
	public RegistryAccess registryAccess() { return level.registryAccess(); }
	public DamageSources damageSources() { return level.damageSources(); }
	/**
	 * Only the type name here; the game prefers a custom name and adds team styling.
	 */
	public Component getDisplayName() { return type.getDescription(); }

	public double getX() { return position.x; }
	public double getY() { return position.y; }
	public double getZ() { return position.z; }
	public Vec3 position() { return position; }
	public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }
	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
	public void push(double x, double y, double z) { deltaMovement = deltaMovement.add(x, y, z); }

	public float getYRot() { return yRot; }
	public void setYRot(float yRot) { this.yRot = yRot; }
	public float getXRot() { return xRot; }
	public void setXRot(float xRot) { this.xRot = xRot; }
	public void setYHeadRot(float yHeadRot) {}

	public Vec3 getLookAngle() {
		double pitch = xRot * Math.PI / 180, yaw = -yRot * Math.PI / 180;
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public float getBbWidth() { return type.getWidth(); }
	public float getBbHeight() { return type.getHeight(); }
	public float getEyeHeight() { return getBbHeight() * 0.85F; }
	public Vec3 getEyePosition() { return position.add(0, getEyeHeight(), 0); }

	public AABB getBoundingBox() {
		double w = getBbWidth() / 2;
		return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + getBbHeight(), getZ() + w);
	}

	public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(new Vec3(x, y, z)); }
	public double distanceToSqr(Entity e) { return position.distanceToSqr(e.position); }

	public void tick() {
		tickCount++;
		baseTick();
	}

	/**
	 * Empty here; the game's version updates fire, water and portal state each tick.
	 */
	public void baseTick() {}

	public void discard() { removed = true; }
	public boolean isRemoved() { return removed; }
	public boolean isAlive() { return !removed; }
	public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
	public boolean isNoGravity() { return noGravity; }
	public void setSilent(boolean silent) { this.silent = silent; }
	public boolean isSilent() { return silent; }
	public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
	public boolean isShiftKeyDown() { return shiftKeyDown; }
	/**
	 * Follows the shift key here; the game checks for the crouching pose.
	 */
	public boolean isCrouching() { return shiftKeyDown; }

	public boolean hurt(DamageSource source, float amount) { return false; }

	public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

	public <T, C> T getCapability(EntityCapability<T, C> capability, C context) { return capability.getCapability(this, context); }

	/**
	 * Keys differ from the game, which writes Pos, Motion and Rotation lists; motion, flags and
	 * persistent data are not saved here.
	 */
	public CompoundTag saveWithoutId(CompoundTag tag) {
		tag.putDouble("X", getX());
		tag.putDouble("Y", getY());
		tag.putDouble("Z", getZ());
		tag.putFloat("Yaw", yRot);
		tag.putFloat("Pitch", xRot);
		tag.putUUID("UUID", uuid);
		addAdditionalSaveData(tag);
		return tag;
	}

	public void load(CompoundTag tag) {
		setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
		yRot = tag.getFloat("Yaw");
		xRot = tag.getFloat("Pitch");
		// A missing UUID gives null here; the game keeps the current one.
		uuid = tag.getUUID("UUID");
		readAdditionalSaveData(tag);
	}
}
