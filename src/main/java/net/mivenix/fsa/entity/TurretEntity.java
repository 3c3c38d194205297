/*
 * Abstract base for GeckoLib-animated mob turrets whose subclasses override the stat, offset,
 * sound, particle and barrel methods. Each server tick, baseTick runs turretTick, which finds a
 * target with one shared predicate, pushes nearby matches away, turns toward the target, picks a
 * TurretState and, while in FIRE, spawns projectiles and takes ammo from the 15-slot inventory.
 * The module in slot 0 sets target types, distance and range modes, slot 13 holds the applied
 * upgrade, and slot 14 recharges the battery. Synced data carries on/off, battery, the firing flag
 * and health/armor figures to clients for the menu and animations.
 */
package net.mivenix.fsa.entity;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

import io.netty.buffer.Unpooled;

import net.mivenix.fsa.FsaMod;
import net.mivenix.fsa.client.sound.CustomAutoSoundKeyframeHandler;
import net.mivenix.fsa.init.FsaModEntities;
import net.mivenix.fsa.item.UpgradeModule1Item;
import net.mivenix.fsa.network.ShellParticleMessage;
import net.mivenix.fsa.turret.ai.TargetDistanceMode;
import net.mivenix.fsa.turret.ai.TargetRangeMode;
import net.mivenix.fsa.turret.ai.TargetType;
import net.mivenix.fsa.turret.barrel.BarrelType;
import net.mivenix.fsa.turret.upgrades.TurretUpgrade;
import net.mivenix.fsa.turret.upgrades.TurretUpgrades;
import net.mivenix.fsa.utils.InventoryUtils;
import net.mivenix.fsa.utils.ItemInventoryUtils;
import net.mivenix.fsa.utils.RandomUtils;
import net.mivenix.fsa.utils.SoundUtils;
import net.mivenix.fsa.world.inventory.MgGUIMenu;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.network.PacketDistributor;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Shared state lives in instance fields that are read and written from several handlers in one
 * turretTick call, so the order of calls inside turretTick matters.
 */
public abstract class TurretEntity extends Mob implements GeoEntity {
	/**
	 * One GeckoLib cache per entity, returned by getAnimatableInstanceCache and used by both
	 * controllers registered in registerControllers.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Set by code outside this class; here it is only given a false default in defineSynchedData.
	 */
	public static final EntityDataAccessor<Boolean> HAS_SHIELD_UPGRADE =
            SynchedEntityData.defineId(TurretEntity.class, EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> IS_FIRING =
            SynchedEntityData.defineId(TurretEntity.class, EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Float> DISPLAY_HP =
            SynchedEntityData.defineId(TurretEntity.class, EntityDataSerializers.FLOAT);
    public static final EntityDataAccessor<Float> DISPLAY_MHP =
            SynchedEntityData.defineId(TurretEntity.class, EntityDataSerializers.FLOAT);
    public static final EntityDataAccessor<Float> DISPLAY_ARMOR =
            SynchedEntityData.defineId(TurretEntity.class, EntityDataSerializers.FLOAT);
    /**
     * Holds an optional player UUID, saved under "Controller" only when present and reset to empty
     * on load when the key is absent.
     */
    public static final EntityDataAccessor<Optional<UUID>> CONTROLLING_PLAYER =
            SynchedEntityData.defineId(TurretEntity.class, EntityDataSerializers.OPTIONAL_UUID);
    /**
     * Gates target acquisition, firing and battery drain, and is cleared by batteryHandler when
     * the charge runs out.
     */
    public static final EntityDataAccessor<Boolean> IS_ON =
            SynchedEntityData.defineId(TurretEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Charge from 0 to 100, refilled from a battery item and drained by batteryHandler while the
     * turret is on.
     */
    public static final EntityDataAccessor<Float> BATTERY =
            SynchedEntityData.defineId(TurretEntity.class, EntityDataSerializers.FLOAT);
	/**
	 * One-shot animation triggered on "shoot_controller" by fire3Gun, unlike the looping "fire"
	 * animation chosen in turretPredicate.
	 */
	public static final RawAnimation SHOOT_ANIM = RawAnimation.begin().thenPlay("fire");
	/**
	 * Slot 0 holds the SARA module, 1 to 12 the ammunition, 13 the upgrade and 14 the battery.
	 */
	private final ItemStackHandler inventory = new ItemStackHandler(15);
	
	/**
	 * Subclasses pass their registered EntityType; the settings below apply to every turret type.
	 */
	public TurretEntity(EntityType<? extends TurretEntity> type, Level world) {
		super(type, world);
		// No experience drops, AI ticking stays on, and setPersistenceRequired stops the mob from
		// despawning when players move away.
		xpReward = 0;
		setNoAi(false);
		setPersistenceRequired();
	}

	/**
	 * Base values of 40 health and 0 armor; applied upgrades may change them through
	 * TurretUpgrade.apply.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 40).add(Attributes.ARMOR, 0);
	}

	public ItemStackHandler getInventory() {
		return inventory;
	}

	/**
	 * Running the turret logic after super.baseTick makes it run once per entity tick, on
	 * whichever side baseTick is called.
	 */
	@Override
	public void baseTick() {
		super.baseTick();
		turretTick(level(), getX(), getY(), getZ(), this);
	}

	/**
	 * A right-click without crouching opens the turret's inventory; crouching is left to
	 * OnRightClickTurretProcedure.
	 */
	@Override
	protected InteractionResult mobInteract(Player player, InteractionHand hand) {
		// Crouching players and client-side calls skip the menu, but the method still reports
		// success below.
		if (!player.isCrouching() && player instanceof ServerPlayer serverPlayer) {
			// One consumer writes the entity id both into the packet the client uses to build its
			// menu and into the server-side buffer built just below, so both MgGUIMenu instances
			// read the same id.
			Consumer<RegistryFriendlyByteBuf> extraData = buf -> buf.writeVarInt(getId());
			serverPlayer.openMenu(new SimpleMenuProvider((id, playerInventory, p) -> {
				RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), p.registryAccess());
				extraData.accept(buf);
				return new MgGUIMenu(id, playerInventory, buf);
			}, getDisplayName()), extraData);
		}
		// sidedSuccess gives success on the client and consume on the server, whether or not a
		// menu was opened.
		return InteractionResult.sidedSuccess(level().isClientSide());
	}

    @Override
    protected BodyRotationControl createBodyControl() {
        // The overridden clientTick does nothing, so the standard body-rotation control never
        // turns the body toward the head; rotation comes from smoothLookAt.
        return new BodyRotationControl(this) {
            @Override
            public void clientTick() {
            }
        };
    }
	
	/**
	 * Each accessor declared above must get its default here before it can be read or set.
	 */
	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(HAS_SHIELD_UPGRADE, false);
		builder.define(IS_FIRING, false);
        builder.define(DISPLAY_HP, 0.0F);
        builder.define(DISPLAY_MHP, 0.0F);
        builder.define(CONTROLLING_PLAYER, Optional.empty());
        builder.define(IS_ON, false);
        builder.define(BATTERY, 0.0F);
        builder.define(DISPLAY_ARMOR, 0.0F);
	}

    /**
     * IsOn, Battery, Controller and the inventory persist. Targets, timers and module-derived modes
     * rebuild after loading.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Only the keys below are written; CURRENT_TARGET, the timers, the state and the
        // module-derived modes start from their field defaults after loading.
        super.addAdditionalSaveData(tag);
        tag.putBoolean("IsOn", entityData.get(IS_ON));
        tag.putFloat("Battery", entityData.get(BATTERY));
        tag.put("InventoryCustom", inventory.serializeNBT(registryAccess()));

        entityData.get(CONTROLLING_PLAYER).ifPresent(uuid -> {
            tag.putUUID("Controller", uuid);
        });
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing key reads as false or 0.0F, so an old save loads as a switched-off, empty
        // turret.
        entityData.set(IS_ON, tag.getBoolean("IsOn"));
        entityData.set(BATTERY, tag.getFloat("Battery"));
        // The inventory is only restored when the tag is a compound; otherwise the 15 empty slots
        // stay as built.
        if (tag.get("InventoryCustom") instanceof CompoundTag inventoryTag)
            inventory.deserializeNBT(registryAccess(), inventoryTag);

        if (tag.hasUUID("Controller")) {
            entityData.set(CONTROLLING_PLAYER, Optional.of(tag.getUUID("Controller")));
        } else {
            entityData.set(CONTROLLING_PLAYER, Optional.empty());
        }
    }

    @Override
    public boolean canBeAffected(MobEffectInstance effect) {
        // Every harmful effect is refused, while beneficial and neutral ones go through the normal
        // Mob checks.
        if (effect.getEffect().value().getCategory() == MobEffectCategory.HARMFUL) {
            return false;
        }
        return super.canBeAffected(effect);
    }

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // A transition time of 0 makes the loop switch between "fire" and "idle" immediately when
        // IS_FIRING changes.
        data.add(new AnimationController(this, "turretController", 0, this::turretPredicate));
        // The predicate always returns STOP, so this controller plays only what triggerAnim
        // starts, with sound keyframes handled by CustomAutoSoundKeyframeHandler.
        data.add(new AnimationController(this, "shoot_controller", (state) -> PlayState.STOP).triggerableAnim("fire", SHOOT_ANIM).setSoundKeyframeHandler(new CustomAutoSoundKeyframeHandler<>()));  
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	/**
	 * Driven only by the synced IS_FIRING flag, so the client follows the server without running
	 * the targeting logic.
	 */
	protected PlayState turretPredicate(AnimationState<?> state) {
        final AnimationController<?> controller = state.getController();
        final boolean fire =
                getEntityData().get(IS_FIRING);

        // SINGLE_AT turrets stay on the idle loop while firing, because their shot animation is
        // the triggered one on the other controller.
        if (fire && barrelType() != BarrelType.SINGLE_AT) {
            controller.setAnimation(RawAnimation.begin().thenLoop("fire"));
        } else {
            controller.setAnimation(RawAnimation.begin().thenLoop("idle"));
        }

        return PlayState.CONTINUE;

    }

	/**
	 * Defaults for subclasses to override: a 32-block range, 5 damage per bullet, knockback level
	 * 1, a 3-call cooldown between shots, a projectile speed of 4.4 and 30% of the remaining angle
	 * turned per aim step.
	 */
	protected double TARGET_RANGE() {return 32D;}
	protected float BULLET_DAMAGE() {return 5;}
	protected int BULLET_KNOCKBACK() {return 1;}
	protected float FIRE_RATE() {return 3;}
	protected float BULLET_SPEED() {return 4.4F;}
	protected float AIM_SPEED() {return 0.30F;}
    /**
     * Counts down by 1 per turretTick call; tryShoot only fires at 0 and fireGun resets it to
     * FIRE_RATE. With the default 3, a shot fires, the same call lowers it to 2, the next two
     * calls lower it to 1 and then 0, and the third call fires again, so one shot every three
     * calls.
     */
    private float SHOOT_TIMER = 3;
    /**
     * Starting at 200 makes the first SARA no-ammo warning wait 200 calls; noAmmoFx resets it to
     * 200 after each warning.
     */
    private float NO_AMMO_TIMER = 200;
    /**
     * Tracks whether targetFoundFx already ran for the current target, so the sound chance is
     * rolled once per acquisition and not every call.
     */
    private boolean HAS_TARGET = false;
    /**
     * Kept across calls so the turret stays on one target until it dies, leaves the predicate, or
     * turretStateHandler clears it on STOP.
     */
    public LivingEntity CURRENT_TARGET = null;
    /**
     * Recomputed every call by turretTargetHandler from slot 0 and gates every SARA voice line.
     */
    public boolean HAS_SARA = false;
	/**
	 * Offsets used when spawning a projectile: zof is the distance along the look vector from the
	 * eye, while xof and yof are added in world axes, not rotated with the turret. POS1 is the
	 * single-barrel and second shot of the double barrel; POS2 is the first double-barrel shot.
	 */
	protected Vec3 BULLET_POS1() {
	    double xof = 0;
	    double yof = 0;
	    double zof = 1.8;
	    return new Vec3(xof, yof, zof);
	}
	
	protected Vec3 BULLET_POS2() {
	    double xof = 0;
	    double yof = 0;
	    double zof = 1.8;
	    return new Vec3(xof, yof, zof);
	}
	
	/**
	 * Registry id of the ammo item that getAmmo counts and consumeAmmo removes; it must name a
	 * registered item.
	 */
	protected String AMMO_NEEDED() {
		return "fsa:ammo_1";
	}
	
	protected String SHOOT_SOUND() {
		return "fsa:mg15_shoot";
	}
	
	protected String SHOOT_SOUND2() {
		return "fsa:mg15_shoot";
	}
	
	protected String PARTICLE_ID() {
		return "fsa:empty_casing";
	}
	
	/**
	 * Packs the forward, right and up offsets into the x, y and z slots of a Vec3 in that order,
	 * and particleHandler passes them through unchanged; the two motion methods below follow the
	 * same layout.
	 */
	protected Vec3 PARTICLE_POS() {
	    double foward = 0.08;
	    double right  = 0.10;
	    double up     = 0.05;
		return new Vec3(foward, right, up);
	}
	
	protected Vec3 PARTICLE_MOTION() {
	    float foward = -0.05F;
	    float right  =  0.25F;
	    float up     =  0.15F;
		return new Vec3(foward, right, up);
	}
	
	protected Vec3 PARTICLE_MOTION2() {
	    float foward = -0.05F;
	    float right  =  0.25F;
	    float up     =  0.15F;
		return new Vec3(foward, right, up);
	}

    /**
     * FIRE lets tryShoot shoot, STOP marks no ammo or power while aimed, and IDLE covers no target
     * or not yet aimed.
     */
    public enum TurretState {
        IDLE,
        FIRE,
        STOP
    }
    /**
     * Written by turretTick, turretStateHandler and tryShoot, and read when the IS_FIRING flag is
     * computed.
     */
    private TurretState STATE = TurretState.IDLE;
    private TurretState LAST_STATE = null;
    /**
     * A copy of the slot 13 stack from the last applied upgrade, compared each server call to
     * detect a change.
     */
    private ItemStack lastUpgrade = ItemStack.EMPTY;
    /**
     * False until the first server call, so the saved upgrade is applied once after loading even
     * though the slot matches lastUpgrade.
     */
    private boolean upgradesInitialized = false;
    /**
     * Replaced every call by turretTargetHandler, so the set falls back to MONSTERS alone when
     * there is no SARA module or it selects nothing.
     */
    private EnumSet<TargetType> targetTypes = EnumSet.of(TargetType.MONSTERS);
    private TargetDistanceMode distanceMode = TargetDistanceMode.NEAREST;
    private TargetRangeMode rangeMode = TargetRangeMode.FULL_RANGE;

	protected BarrelType barrelType() {
		return BarrelType.SINGLE;
	}
	
	/**
	 * Per-call turret logic. A new target is only picked while the turret is on, but an existing
	 * target keeps being aimed at even after it is switched off. A target that is dead, or has left
	 * the range band or line of sight, clears the state and returns early, so the timers, module
	 * handlers, battery and upgrade checks below are all skipped for that call.
	 */
	public void turretTick(LevelAccessor world, double x, double y, double z, Entity turret) {
        // Ammo is counted once here for the state decision; the firing flag at the end counts
        // again because shots in between may have used rounds.
        int ammo = getAmmo(turret);
        boolean isOn = turret.getEntityData().get(IS_ON);

        if (turret instanceof LivingEntity livingTurret) {
            // Only an empty slot triggers a search, so with FARTHEST mode a closer new mob does
            // not take over from a target already held.
            if (CURRENT_TARGET == null && isOn) {
                CURRENT_TARGET = findTarget(world, x, y, z);
            }
            if (CURRENT_TARGET instanceof LivingEntity target) {
                // The target is checked against the full predicate each call, so a change of range
                // or target types made through the module drops a target that no longer fits.
                if (!target.isAlive() || !buildTargetPredicate().test(target)) {
                    CURRENT_TARGET = null;
                    HAS_TARGET = false;
                    STATE = TurretState.IDLE;
                    return;
                }
                // Runs once per acquired target; HAS_TARGET is reset to false only when the target
                // is dropped above.
                if (!HAS_TARGET) {
                    targetFoundFx(turret);
                    HAS_TARGET = true;
                }

                // Runs before aiming so mobs within about 1.5 blocks are pushed away, along the
                // turret's current look direction.
                pushTarget(world, turret, x, y, z);
                aimAtTarget(turret, target);
                boolean hasLOS = livingTurret.hasLineOfSight(target);
                // A 10-degree cone means the shot is allowed once the turret is near the target
                // but before the eased turn fully reaches it.
                boolean aimed = isAimedAt(turret, target, 10.0);

                turretStateHandler(turret, aimed, hasLOS, ammo);
            }

            // The timers count down after the state handler has run, so a freshly set SHOOT_TIMER
            // of 3 already reads 2 when the firing flag is computed.
            if (SHOOT_TIMER > 0) {
                SHOOT_TIMER -= 1F;
            }
            if (NO_AMMO_TIMER > 0) {
                NO_AMMO_TIMER -= 1F;
            }
            turretTargetHandler(turret);
            turretDistanceHandler(turret);
            turretRangeHandler(turret);
            batteryHandler(turret);

            // First server call only; the copy keeps lastUpgrade from changing if the stack in the
            // slot is later modified in place.
            if (!level().isClientSide && !upgradesInitialized) {
                applyUpgrade(this);
                lastUpgrade = InventoryUtils.getItemInSlot(this, 13).copy();
                upgradesInitialized = true;
            }

            if (!level().isClientSide) {
                ItemStack current = InventoryUtils.getItemInSlot(this, 13);

                // Compares item and components, so changing a component on the same item also
                // removes and re-applies upgrades and plays the install sound.
                if (!ItemStack.isSameItemSameComponents(current, lastUpgrade)) {
                    applyUpgrade(this);
                    lastUpgrade = current.copy();
                    SoundUtils.playServerSound(level(), ResourceLocation.parse("fsa:upgrade_install"), position(), 1, 1);
                    System.out.println("upgrade state changed");
                }
            }
            // Health, max health and armor are mirrored into synced data so the client can show
            // values that upgrades may have changed.
            if (!level().isClientSide) {
            	getEntityData().set(DISPLAY_HP, getHealth());
                getEntityData().set(DISPLAY_MHP, getMaxHealth());
                getEntityData().set(DISPLAY_ARMOR, (float) getArmorValue());
            }    
            noAmmoFx(turret);
            // The flag drives the looping fire animation; it is false whenever SHOOT_TIMER has
            // reached 0 by this point, the turret is off, or the last round has been used.
            boolean firing = STATE == TurretState.FIRE && SHOOT_TIMER > 0 && getAmmo(turret) > 0 && turret.getEntityData().get(IS_ON);
            turret.getEntityData().set(IS_FIRING, firing);
        }
    }


	
	/**
	 * The ammo count and the aim and line-of-sight results come from turretTick for the same call.
	 */
	public void turretStateHandler(Entity entity, boolean aim, boolean hasLOS, int ammo) {
		 if (CURRENT_TARGET == null) {
		     STATE = TurretState.IDLE;
		     return;
		 }

		 if (aim && hasLOS) {
			 // Out of ammo or switched off while aimed moves to STOP and drops the target, so a
			 // new search happens only once the turret is on again.
			 if (ammo > 0 && entity.getEntityData().get(IS_ON)) {
				 STATE = TurretState.FIRE;
			 } else {
				 STATE = TurretState.STOP;
				 CURRENT_TARGET = null;
			 }
			 // Runs only when aimed with line of sight; with STOP the switch below does nothing.
			 turretStateEvents(entity);
		 } else {
			 STATE = TurretState.IDLE;
			 return;
		 }
	}

	public void turretStateEvents(Entity entity) {
	    // Only FIRE has an action; IDLE and STOP fall to the empty default.
	    switch (STATE) {
	        case FIRE -> tryShoot(entity);
			default -> {
			}
	    }
	}

	/**
	 * The DOUBLE barrel fires fire2Gun first and then fireGun. Only fireGun resets SHOOT_TIMER, so
	 * both barrels share a single cooldown. Each barrel takes one round, so with one round left
	 * only fire2Gun fires.
	 */
	public void tryShoot(Entity entity) {
		Vec3 pos1 = BULLET_POS1();       
		Vec3 pos2 = BULLET_POS2();
        
        if (STATE != TurretState.FIRE) return;
        if (SHOOT_TIMER > 0) return;

        int ammo = getAmmo(entity);
        if (ammo <= 0) {
        	STATE = TurretState.STOP;
        	return;
        }
        
        // A BarrelType other than these three spawns nothing, even though the state and ammo
        // checks passed.
        if (barrelType() == BarrelType.SINGLE) {
	        fireGun(entity, pos1.x, pos1.y, pos1.z);
        } else if (barrelType() == BarrelType.DOUBLE) {
        	fire2Gun(entity, pos2.x, pos2.y, pos2.z); 
        	// The second barrel is skipped when the first shot used the last round; fire2Gun does
        	// not reset SHOOT_TIMER, so the timer comes only from fireGun.
        	if (getAmmo(entity) > 0) fireGun(entity, pos1.x, pos1.y, pos1.z); 
        } else if (barrelType() == BarrelType.SINGLE_AT) {
        	fire3Gun(entity, pos1.x, pos1.y, pos1.z);
        }

	}
	
	/**
	 * Called once per projectile, so a DOUBLE volley plays SHOOT_SOUND2 twice, and any other
	 * BarrelType plays nothing.
	 */
	public void shootFX(Entity entity) {
		if (barrelType() == BarrelType.SINGLE) {
			SoundUtils.playServerSound(entity.level(), ResourceLocation.parse(SHOOT_SOUND()), entity.position(), 1, 1);
		} else if (barrelType() == BarrelType.DOUBLE) {
			SoundUtils.playServerSound(entity.level(), ResourceLocation.parse(SHOOT_SOUND2()), entity.position(), 1, 1);
        } else if (barrelType() == BarrelType.SINGLE_AT) {
        	SoundUtils.playServerSound(entity.level(), ResourceLocation.parse(SHOOT_SOUND()), entity.position(), 1, 1);
        }
	}
	
	/**
	 * Sound position and level come from this turret, even though the entity argument is used for
	 * the level and power checks.
	 */
	public void targetFoundFx(Entity entity) {
		Level level = entity.level();
		boolean isOn = entity.getEntityData().get(IS_ON);
		// A 30 passed to RandomUtils.percent, combined with a fitted SARA module and power,
		// decides whether the located line plays.
		if (RandomUtils.percent(level, 30) && HAS_SARA && isOn) {
			SoundUtils.playServerSound(level(), ResourceLocation.parse("fsa:sara_target_located"), position(), 1, 1);
		}
	}
	
	/**
	 * Called every turretTick, so with the default 200 the warning repeats once every 200 calls
	 * while the ammo is at 0.
	 */
	public void noAmmoFx(Entity entity) {
		boolean isOn = entity.getEntityData().get(IS_ON);
		int ammo = getAmmo(entity);
		if (NO_AMMO_TIMER <= 0 && HAS_SARA && isOn && ammo <= 0) {
			SoundUtils.playServerSound(level(), ResourceLocation.parse("fsa:sara_noammo"), position(), 1, 1);
			NO_AMMO_TIMER = 200;
		} 
	}

	/**
	 * Counts the AMMO_NEEDED item across the entity's inventory through InventoryUtils.getTotal
	 * and raises any result below 1 to 0.
	 */
	public int getAmmo(Entity entity) {
		InventoryUtils invHelp = new InventoryUtils();
		int available = invHelp.getTotal(entity, BuiltInRegistries.ITEM.get(ResourceLocation.parse(AMMO_NEEDED())));
		if (available > 0) {
			return available;
		} else {
		    return 0;
		}
	}
	
	/**
	 * Removes a single round only when at least one is present, so calling it with no ammo has no
	 * effect.
	 */
	public void consumeAmmo(Entity entity) {
		InventoryUtils invHelp = new InventoryUtils();
		int available = invHelp.getTotal(entity, BuiltInRegistries.ITEM.get(ResourceLocation.parse(AMMO_NEEDED())));
		if (available >= 1	) {
			invHelp.extract(entity, BuiltInRegistries.ITEM.get(ResourceLocation.parse(AMMO_NEEDED())), 1);
		}
	}
	
	/**
	 * Sends shell casing data to every player tracking the turret; SINGLE sends one message and
	 * any other type sends two with the two motions. fire3Gun never calls it, so SINGLE_AT drops
	 * no casings, and a DOUBLE volley sends four messages.
	 */
	public void particleHandler(Entity shooter) {
		if (barrelType() == BarrelType.SINGLE) {
			Vec3 pos = PARTICLE_POS();
		    Vec3 pspeed = PARTICLE_MOTION();
			
			PacketDistributor.sendToPlayersTrackingEntity(shooter, new ShellParticleMessage(shooter.getId(), pos.x, pos.y, pos.z, (float)pspeed.x, (float) pspeed.y, (float) pspeed.z, PARTICLE_ID()));
		} else {
		    Vec3 pos = PARTICLE_POS();
			Vec3 pspeed = PARTICLE_MOTION();
			Vec3 pspeed2 = PARTICLE_MOTION2();
			
			PacketDistributor.sendToPlayersTrackingEntity(shooter, new ShellParticleMessage(shooter.getId(), pos.x, pos.y, pos.z, (float)pspeed.x, (float) pspeed.y, (float) pspeed.z, PARTICLE_ID()));
			PacketDistributor.sendToPlayersTrackingEntity(shooter, new ShellParticleMessage(shooter.getId(), pos.x, pos.y, pos.z, (float)pspeed2.x, (float) pspeed2.y, (float) pspeed2.z, PARTICLE_ID()));
		}
	}
	
	/**
	 * Rebuilds targetTypes from the module's own item slots 0 to 5 each call; duplicate cards
	 * collapse in the EnumSet, and an unrecognized or empty slot adds nothing.
	 */
	public void turretTargetHandler(Entity entity) {
		if (entity == null) return;
		
		// Without a SARA module in slot 0 the turret reverts to MONSTERS only and HAS_SARA is
		// cleared.
		if (!InventoryUtils.hasItemInSlot(entity, 0, "fsa:sara_module")) {
			targetTypes = EnumSet.of(TargetType.MONSTERS);
			HAS_SARA = false;
			return;
		}
		
		ItemStack moduleStack = InventoryUtils.getItemInSlot(entity, 0);
		if (!HAS_SARA) HAS_SARA = true;
		
		// Guards the case where the slot check passed yet the fetched stack is empty, keeping
		// HAS_SARA and targetTypes consistent.
		if (moduleStack.isEmpty()) {
			targetTypes = EnumSet.of(TargetType.MONSTERS);
			HAS_SARA = false;
			return;
		}
		
		EnumSet<TargetType> newTargets = EnumSet.noneOf(TargetType.class);
		
		for (int slot = 0; slot <= 5; slot++) {
			TargetType type = getTargetTypeFromSlot(moduleStack, slot);
			if (type != null) {
				newTargets.add(type);
			}
		}
		
		// A module with no target cards behaves like no module, so the turret never ends up with
		// an empty target set.
		if (newTargets.isEmpty()) {
			newTargets = EnumSet.of(TargetType.MONSTERS);
		}
		targetTypes = newTargets;
		return;
	}

	/**
	 * Checked in the order players, animals, monsters, and the first match wins for the slot.
	 */
	private TargetType getTargetTypeFromSlot(ItemStack module, int slot) {
		if (ItemInventoryUtils.isItemInSlot(module, slot, "fsa:target_players")) {
			return TargetType.PLAYERS;
		} else if (ItemInventoryUtils.isItemInSlot(module, slot, "fsa:target_animals")) {
			return TargetType.ANIMALS;
		} else if (ItemInventoryUtils.isItemInSlot(module, slot, "fsa:target_monsters")) {
			return TargetType.MONSTERS;
		}
		return null;
	}
	
	/**
	 * Reads the module's slot 6, falling back to NEAREST when there is no module or the slot holds
	 * no distance card.
	 */
	public void turretDistanceHandler(Entity entity) {
		if (entity == null) return;
		
		if (!InventoryUtils.hasItemInSlot(entity, 0, "fsa:sara_module")) {
			distanceMode = TargetDistanceMode.NEAREST;
			return;
		}
		
		ItemStack moduleStack = InventoryUtils.getItemInSlot(entity, 0);
		
		if (moduleStack.isEmpty()) {
			distanceMode = TargetDistanceMode.NEAREST;
			return;
		}
		
		TargetDistanceMode newMode = getDistanceItem(moduleStack, 6);
		if (newMode == null) {
			newMode = TargetDistanceMode.NEAREST;
		}
	    distanceMode = newMode;
		return;
	}
	
	/**
	 * Returns null for an unrecognized slot so the caller can apply its own default.
	 */
	public TargetDistanceMode getDistanceItem(ItemStack module, int slot) {
		if (ItemInventoryUtils.isItemInSlot(module, slot, "fsa:distance_nearest")) {
			return TargetDistanceMode.NEAREST;
		} else if (ItemInventoryUtils.isItemInSlot(module, slot, "fsa:distance_farthest")) {
			return TargetDistanceMode.FARTHEST;
		}
		return null;
	}
	
	/**
	 * Reads the module's slot 7; the chosen TargetRangeMode gives the min and max factors that
	 * buildTargetPredicate multiplies with TARGET_RANGE.
	 */
	public void turretRangeHandler(Entity entity) {
		if (entity == null) return;
		
		if (!InventoryUtils.hasItemInSlot(entity, 0, "fsa:sara_module")) {
			rangeMode = TargetRangeMode.FULL_RANGE;
			return;
		}
		
		ItemStack moduleStack = InventoryUtils.getItemInSlot(entity, 0);
		if (moduleStack.isEmpty()) {
			rangeMode = TargetRangeMode.FULL_RANGE;
			return;
		}		
		
		TargetRangeMode newMode = getRangeItem(moduleStack, 7);
		if (newMode == null) {
		    newMode = TargetRangeMode.FULL_RANGE;
		}
		rangeMode = newMode;
		return;
	}
	
	/**
	 * Checked in a fixed order with the first match winning; null means no range card.
	 */
	public TargetRangeMode getRangeItem(ItemStack module, int slot) {
		if (ItemInventoryUtils.isItemInSlot(module, slot, "fsa:range_full")) {
			return TargetRangeMode.FULL_RANGE;
		} else if (ItemInventoryUtils.isItemInSlot(module, slot, "fsa:range_half_max")) {
			return TargetRangeMode.HALF_TO_MAX;
		} else if (ItemInventoryUtils.isItemInSlot(module, slot, "fsa:range_near_max")) {
			return TargetRangeMode.NEAR_MAX;
		} else if (ItemInventoryUtils.isItemInSlot(module, slot, "fsa:range_close")) {
			return TargetRangeMode.CLOSE_ONLY;
		}
		return null;
	}
	
	/**
	 * A fresh battery item in slot 14 refills to 100 once and is marked discharged in its custom
	 * data, so the same stack never refills again; swapping in another fresh item refills again.
	 */
	public void batteryHandler(Entity entity) {
		float battery = entity.getEntityData().get(BATTERY);
		boolean isOn = entity.getEntityData().get(IS_ON);
		
		if (InventoryUtils.hasItemInSlot(entity, 14, "fsa:battery")) {
		    ItemStack stack = InventoryUtils.getItemInSlot(entity, 14);
		    // A missing custom data component or missing flag reads as false, so a newly made
		    // battery counts as charged.
		    boolean discharged = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("discharged");
		    if (!discharged) {
		    	CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putBoolean("discharged", true));
		    	entity.getEntityData().set(BATTERY, 100F);
		    	battery = 100F;
		    }
		}
		
		// Drains 0.01 per call while on, so a full charge of 100 lasts about 10000 calls; a turret
		// that is off keeps its charge.
		if (battery > 0 && isOn) entity.getEntityData().set(BATTERY, battery - 0.01f);
		
		// Uses the value read at the start of the call, so shutdown happens on the call after the
		// charge reaches 0, and the charge is then pinned at exactly 0.
		if (battery <= 0 && isOn) {
			entity.getEntityData().set(IS_ON, false);
			entity.getEntityData().set(BATTERY, 0F);
			if (HAS_SARA) {
				SoundUtils.playServerSound(level(), ResourceLocation.parse("fsa:sara_low_battery"), position(), 1, 1);
			}
			System.out.println("System Off");
		}
	}
	
	/**
	 * Static and server-only: every registered upgrade is first removed from the turret, then at
	 * most one, the one keyed by the slot 13 item, is applied. An empty slot or an item with no
	 * registered upgrade leaves the turret with none applied.
	 */
	public static void applyUpgrade(LivingEntity turret) {
		if (turret.level().isClientSide) return;
		ItemStack stack = InventoryUtils.getItemInSlot(turret, 13);
		
        // Removing all of them first means swapping one upgrade for another does not leave the old
        // effect behind.
        for (TurretUpgrade upgrade : TurretUpgrades.UPGRADES.values()) {
            upgrade.remove(turret);
        }
        
        if (stack.isEmpty()) {
        	return;
        }
        
        TurretUpgrade upgrade = TurretUpgrades.UPGRADES.get(stack.getItem());
        if (upgrade != null) {
            upgrade.apply(turret);
            System.out.println("Upgrade=" + (stack.getItem() instanceof UpgradeModule1Item) + " HP=" + turret.getHealth() + " MHP=" + turret.getMaxHealth());
        }
    }

	/**
	 * Only entities that pass the same targeting predicate are pushed, and only the single closest
	 * one inside a 3 by 3 by 3 box around the turret.
	 */
	public void pushTarget(LevelAccessor world, Entity pusher, double x, double y, double z) {
	    AABB box = AABB.ofSize(new Vec3(x, y, z), 3, 3, 3);
	    Predicate<Entity> predicate = buildTargetPredicate();
	    List<LivingEntity> targets = world.getEntitiesOfClass(LivingEntity.class, box, predicate);

	    if (targets.isEmpty()) return;

	    LivingEntity target = targets.stream()
	        .min(Comparator.comparingDouble(e -> e.distanceToSqr(x, y, z)))
	        .orElse(null);
	    if (target == null) return;
	    // The push follows the turret's look direction, scaled by 0.6, with 0.1 extra upward, so a
	    // target straight ahead gets about (0, 0.1, 0.6) when the turret faces +Z.
	    Vec3 look = pusher.getLookAngle();

	    double strength = 0.6;
	    double yBoost = 0.1;
	    
	    target.push(
	        look.x * strength,
	        look.y * strength + yBoost,
	        look.z * strength
	    );
	}

	/**
	 * Shared by findTarget, pushTarget and the per-call recheck of the held target: the entity
	 * must be alive, in the turret's line of sight, within the range band and matched by at least
	 * one target type.
	 */
	private Predicate<Entity> buildTargetPredicate() {
	    return entity -> {
	        if (!(entity instanceof LivingEntity living)) return false;
	        if (!living.isAlive()) return false;
	        if (!hasLineOfSight(living)) return false;

	        // Distances are compared squared to avoid a square root; with range 32 and factors 0
	        // and 1, a mob 40 blocks away gives 1600, above the 1024 limit, and is rejected.
	        double distSqr = entity.distanceToSqr(this);

	        double minRange = TARGET_RANGE() * rangeMode.getMinFactor();
	        double maxRange = TARGET_RANGE() * rangeMode.getMaxFactor();

	        double minSqr = minRange * minRange;
	        double maxSqr = maxRange * maxRange;

	        if (distSqr < minSqr || distSqr > maxSqr) {
	            return false;
	        }

	        // Any one matching type is enough; targetTypes is never empty after
	        // turretTargetHandler has run.
	        for (TargetType type : targetTypes) {
	            if (type.matches(living)) return true;
	        }
	        return false;
	    };
	}
	
	private LivingEntity findTarget(LevelAccessor level, double x, double y, double z) {
	    // AABB.ofSize takes full widths, so twice a range of 32 gives a box reaching 32 blocks each
	    // way from the turret. The predicate then applies the circular range band inside that box.
	    AABB box = AABB.ofSize(new Vec3(x, y, z), TARGET_RANGE() * 2, TARGET_RANGE() * 2, TARGET_RANGE() * 2);
	    Predicate<Entity> predicate = buildTargetPredicate();

	    Comparator<LivingEntity> comparator =
	        Comparator.comparingDouble(e -> e.distanceToSqr(x, y, z));
	    // Reversing the comparator makes min return the farthest valid entity.
	    if (distanceMode == TargetDistanceMode.FARTHEST) {
	    	comparator = comparator.reversed();
	    }
	    // An empty list gives null, so turretTick tries again on the next call.
	    return level.getEntitiesOfClass(LivingEntity.class, box, predicate).stream()
	    		.min(comparator)
	    		.orElse(null);
	}
	
	/**
	 * The aim point is fixed now at the target's mid-height, and the turn is handed to
	 * FsaMod.queueServerWork with a delay argument of 1.
	 */
	private void aimAtTarget(Entity turret, Entity target) {
	    Vec3 targetPos = new Vec3(
	            target.getX(),
	            target.getY() + target.getBbHeight() * 0.5,
	            target.getZ()
	    );

	    FsaMod.queueServerWork(1, () -> smoothLookAt(turret, EntityAnchorArgument.Anchor.EYES, targetPos, AIM_SPEED()));
	}
	
	/**
	 * Flips a single type in the current set; turretTargetHandler rewrites targetTypes on each
	 * turretTick, so the effect lasts only until that call.
	 */
	public void toggleTarget(TargetType type) {
	    if (targetTypes.contains(type)) {
	    	targetTypes.remove(type);
	    } else {
	    	targetTypes.add(type);
	    }
	}
	
	/**
	 * Computes yaw and pitch from the anchor point to targetPos and eases body and head yaw by the
	 * smoothness fraction through lerpAngle.
	 */
	public void smoothLookAt(Entity entity, EntityAnchorArgument.Anchor anchor, Vec3 targetPos, float smoothness) {
	    Vec3 origin = anchor.apply(entity);

	    double dx = targetPos.x - origin.x;
	    double dy = targetPos.y - origin.y;
	    double dz = targetPos.z - origin.z;

	    double horizontalDist = Math.sqrt(dx * dx + dz * dz);
	    // Pitch is negative when the target is above the anchor, matching Minecraft's convention
	    // that looking up lowers XRot.
	    float targetPitch = (float) -(Math.atan2(dy, horizontalDist) * (180.0 / Math.PI));
	    // Subtracting 90 turns the atan2 angle into Minecraft yaw, where 0 faces +Z: a target
	    // straight along +Z gives atan2(1, 0) = 90 and a yaw of 0.
	    float targetYaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;

	    float currentYaw = entity.getYRot();
	    float currentPitch = entity.getXRot();

	    float newYaw = lerpAngle(currentYaw, targetYaw, smoothness);
	    float newPitch = lerpAngle(currentPitch, targetPitch, smoothness);

	    entity.setYRot(newYaw);
	    entity.setXRot(targetPitch);
	    entity.setYHeadRot(newYaw);
	}
	
	/**
	 * Wraps the difference into the range -180 to 180 so the turn takes the short way: from 170
	 * toward -170 the delta is 20, and with t = 0.3 the result is 176.
	 */
	private float lerpAngle(float current, float target, float t) {
	    float delta = Mth.wrapDegrees(target - current);
	    return current + delta * t;
	}
	
	/**
	 * Compares the unit look vector with the unit vector from the turret's eye to the target's
	 * mid-height.
	 */
	private boolean isAimedAt(Entity turret, Entity target, double toleranceDegrees) {
        Vec3 look = turret.getLookAngle().normalize();
        Vec3 toTarget = target.position()
                .add(0, target.getBbHeight() * 0.5, 0)
                .subtract(turret.getEyePosition())
                .normalize();

        double dot = look.dot(toTarget);
        // A 10-degree tolerance gives cos(10) of about 0.985, so the dot product must exceed that
        // for the turret to count as aimed.
        double threshold = Math.cos(Math.toRadians(toleranceDegrees));

        return dot > threshold;
    }
	
	/**
	 * Server only; spawns one bullet along the look vector with no spread, then plays the sound,
	 * takes one round and sends casing particles.
	 */
	private void fireGun(Entity shooter, double xof, double yof, double zof) {
	    Level level = shooter.level();
	    if (level.isClientSide()) return;

	    Projectile bullet = createBullet(level, shooter);
	    Vec3 look = shooter.getLookAngle(); 
	    // With zof 1.8 the bullet starts 1.8 blocks ahead of the eye along the look direction,
	    // then shifts by xof and yof in world axes.
	    Vec3 spawnPos = shooter.getEyePosition()
	        .add(look.scale(zof))
	        .add(xof, yof, 0);
	    
	    bullet.setPos(spawnPos.x, spawnPos.y, spawnPos.z);
	    bullet.shoot(look.x, look.y, look.z, BULLET_SPEED(), 0F);
	    level.addFreshEntity(bullet);
	    shootFX(shooter);
	    consumeAmmo(shooter);
	    particleHandler(shooter);
	    
	    // Only this method and fire3Gun start the cooldown, which is why a DOUBLE volley waits one
	    // FIRE_RATE in total.
	    SHOOT_TIMER = FIRE_RATE();
	}

	/**
	 * The SINGLE_AT path: fires a Bullet02Entity shell instead of a bullet, triggers the one-shot
	 * fire animation and sends no casing particles.
	 */
	private void fire3Gun(Entity shooter, double xof, double yof, double zof) {
	    Level level = shooter.level();
	    if (level.isClientSide()) return;
	    
        // triggerAnim runs on the server here, and GeckoLib passes the trigger to clients tracking
        // the entity.
        if (level instanceof ServerLevel serverLevel) {
       	 this.triggerAnim("shoot_controller", "fire");
        }

	    Projectile bullet = createShell(level, shooter);
	    Vec3 look = shooter.getLookAngle(); 
	    Vec3 spawnPos = shooter.getEyePosition()
	        .add(look.scale(zof))
	        .add(xof, yof, 0);
	    
	    bullet.setPos(spawnPos.x, spawnPos.y, spawnPos.z);
	    bullet.shoot(look.x, look.y, look.z, BULLET_SPEED(), 0F);
	    level.addFreshEntity(bullet);
	    shootFX(shooter);
	    consumeAmmo(shooter);
	    
	    SHOOT_TIMER = FIRE_RATE();
	}
	
	/**
	 * Same spawn steps as fireGun but leaves SHOOT_TIMER alone, so it only works as the first shot
	 * of a DOUBLE volley.
	 */
	private void fire2Gun(Entity shooter, double xof, double yof, double zof) {
	    Level level = shooter.level();
	    if (level.isClientSide()) return;

	    Projectile bullet = createBullet(level, shooter);
	    Vec3 look = shooter.getLookAngle(); 
	    Vec3 spawnPos = shooter.getEyePosition()
	        .add(look.scale(zof))
	        .add(xof, yof, 0);
	    
	    bullet.setPos(spawnPos.x, spawnPos.y, spawnPos.z);
	    bullet.shoot(look.x, look.y, look.z, BULLET_SPEED(), 0F);
	    level.addFreshEntity(bullet);
	    shootFX(shooter);
	    consumeAmmo(shooter);
	    particleHandler(shooter);
	}

	/**
	 * Anonymous subclasses capture this turret, so damage and knockback read the firing turret's
	 * overridable stats at hit time.
	 */
	private Projectile createBullet(Level level, Entity shooter) {
	    AbstractArrow bullet = new Bullet01Entity(FsaModEntities.BULLET_01.get(), level) {
	        // A pierce level of 0 keeps each bullet from passing through entities.
	        @Override
	        public byte getPierceLevel() {
	            return 0;
	        }
	        
	        // Knockback goes along the bullet's horizontal travel, scaled by BULLET_KNOCKBACK
	        // times 0.6 times the share not resisted, with a fixed 0.1 upward.
	        @Override
	        protected void doKnockback(LivingEntity target, DamageSource source) {
	        	if (BULLET_KNOCKBACK() <= 0) return;
	        	double resistance = target.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
	        	// Resistance at 1 or above gives strength 0 and no push; with resistance 0.5 and
	        	// knockback 1 the push is 1 × 0.6 × 0.5 = 0.3.
	        	double strength = Math.max(0.0,1.0 - resistance);
	        	Vec3 push = getDeltaMovement()
	        			.multiply(1,0,1)
	        			.normalize()
	        			.scale(BULLET_KNOCKBACK() * 0.6 * strength);
	        	// A bullet moving straight up or down normalizes to a zero vector, and this check
	        	// skips the push in that case.
	        	if (push.lengthSqr() > 0) {
	        		target.push(push.x, 0.10, push.z);
	        	}
	        }
	        
	        // Damage comes from getDmg returning BULLET_DAMAGE, while the arrow base damage is set
	        // to 0 below.
	        @Override 
	        public float getDmg() {
	     	   return BULLET_DAMAGE();
	        }
	    };

	    // Owner is the turret, and the arrow's own sounds are muted because shootFX plays the
	    // firing sound.
	    bullet.setOwner(shooter);
	    bullet.setBaseDamage(0.0);
	    bullet.setSilent(true);

	    return bullet;
	}
	
	/**
	 * Identical to createBullet except for the entity class and type, so the shell shares the
	 * turret's damage, knockback and zero-pierce rules.
	 */
	private Projectile createShell(Level level, Entity shooter) {
	    AbstractArrow bullet = new Bullet02Entity(FsaModEntities.BULLET_02.get(), level) {
	        @Override
	        public byte getPierceLevel() {
	            return 0;
	        }
	        
	        @Override
	        protected void doKnockback(LivingEntity target, DamageSource source) {
	        	if (BULLET_KNOCKBACK() <= 0) return;
	        	double resistance = target.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
	        	double strength = Math.max(0.0,1.0 - resistance);
	        	Vec3 push = getDeltaMovement()
	        			.multiply(1,0,1)
	        			.normalize()
	        			.scale(BULLET_KNOCKBACK() * 0.6 * strength);
	        	if (push.lengthSqr() > 0) {
	        		target.push(push.x, 0.10, push.z);
	        	}
	        }
	        
	        @Override 
	        public float getDmg() {
	     	   return BULLET_DAMAGE();
	        }
	    };

	    bullet.setOwner(shooter);
	    bullet.setBaseDamage(0.0);
	    bullet.setSilent(true);

	    return bullet;
	}
	
	
}
