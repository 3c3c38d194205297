package net.mivenix.fsa.procedures;

import java.util.Comparator;
import java.util.List;

import net.mivenix.fsa.FsaMod;
import net.mivenix.fsa.entity.Bullet01Entity;
import net.mivenix.fsa.init.FsaModEntities;
import net.mivenix.fsa.utils.SoundUtils;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Automatic Machine Gun AI for the turret.
 * <p>
 * - Targets the nearest animal inside the search box.<br>
 * - Turns towards the target and fires a bullet when it has line of sight,
 * is aimed at the target and the fire-rate timer has run out.
 */
public class AMG26AIProcedure {
    /* size of the search box */
    private static final double TARGET_RANGE = 32.0;
    /* the damage for EVERY bullet that hits */
    private static final float BULLET_DAMAGE = 5f;

    /* the power of the knockback */
    private static final int BULLET_KNOCKBACK = 1;

    /* delay in ticks between two shots */
    private static float firerate = 3;

    /**
     * These fields are static, so every turret run through this procedure shares one shoot timer
     * and one target flag. The timer drops by 1 per execute call and a shot needs it at 0 or
     * below. Firing resets it to 3 and the same call takes it to 2, so at one call per tick the
     * turret fires every 3rd tick.
     */
    private static float shootTimer = 3;

    public static void execute(LevelAccessor world, double x, double y, double z, Entity turret) {

        if (turret == null) return;
        /* scan the surrounding area for candidates */
        Entity target = findNearestAnimal(world, x, y, z);
        if (target != null) {
            aimAtTarget(turret, target);
            if (target instanceof LivingEntity livingTarget && turret instanceof LivingEntity livingTurret) {
                // The located sound plays only when a target appears after a call with none. The
                // flag is set through the queued work one tick later, not at once.
                if (!hadTarget) {
                    FsaMod.queueServerWork(1, () -> hadTarget = true);
                    SoundUtils.playServerSound(turret.level(), ResourceLocation.parse("fsa:maria_target_located"), turret.position(), 1, 1);
                    System.out.println("targeted");
                }


                boolean hasLOS = livingTurret.hasLineOfSight(livingTarget);

                boolean aimed = isAimedAt(turret, target, 10.0);
                // All three checks must pass: line of sight, aim within 10 degrees, and the timer
                // at 0.
                if (hasLOS && aimed && shootTimer <= 0) {
                    fireBullet(turret);
                }

            }
        } else {

            // Reset only when no animal is in the box, so the next found target plays the sound
            // again.
            if (hadTarget) {
                hadTarget = false;
                System.out.println("NOtargeted");
            }
        }

        // Runs every call, with or without a target, so the cooldown keeps counting while the
        // turret is idle.
        if (shootTimer > 0) shootTimer--;
    }


    /**
     * Shared by all turrets, like the timer.
     */
    private static boolean hadTarget;

    /* searches for the closest animal */
    private static Entity findNearestAnimal(LevelAccessor world, double x, double y, double z) {
        // ofSize takes full edge lengths, so the box reaches 16 blocks, not 32, each way from (x,
        // y, z). Only Animal entities are candidates. An empty box gives null.
        List<Animal> animals = world.getEntitiesOfClass(Animal.class, AABB.ofSize(new Vec3(x, y, z), TARGET_RANGE, TARGET_RANGE, TARGET_RANGE));
        return animals.stream()
                .min(Comparator.comparingDouble(animal -> animal.distanceToSqr(x, y, z)))
                .orElse(null);
    }

    /* rotates the turret towards the target */
    private static void aimAtTarget(Entity turret, Entity target) {
        // Aims at the middle of the target's bounding box height. The rotation is applied one tick
        // later with smoothness 0.3.
        Vec3 targetPos = new Vec3(target.getX(), target.getY() + target.getBbHeight() * 0.5, target.getZ());
        FsaMod.queueServerWork(1, () -> smoothLookAt(turret, EntityAnchorArgument.Anchor.EYES, targetPos, 0.3f));
    }

    /**
     * @param smoothness how fast to rotate (0.0 = none, 1.0 = instant). Try 0.2 for slow smooth turns.
     */
    public static void smoothLookAt(Entity entity, EntityAnchorArgument.Anchor anchor, Vec3 targetPos, float smoothness) {
        Vec3 origin = anchor.apply(entity);
        double dx = targetPos.x - origin.x;
        double dy = targetPos.y - origin.y;
        double dz = targetPos.z - origin.z;

        double horizontalDist = Math.sqrt(dx * dx + dz * dz);
        // Minecraft pitch is negative when looking up, hence the sign flip.
        float targetPitch = (float) -(Math.atan2(dy, horizontalDist) * (180D / Math.PI));
        // Minecraft yaw 0 faces +Z. For dx = 0 and dz = 1, atan2 gives 90, and minus 90 gives 0.
        float targetYaw = (float) (Math.atan2(dz, dx) * (180D / Math.PI)) - 90f;


        float currentYaw = entity.getYRot();
        float currentPitch = entity.getXRot();

        float newYaw = lerpAngle(currentYaw, targetYaw, smoothness);
        float newPitch = lerpAngle(currentPitch, targetPitch, smoothness);

        entity.setYRot(newYaw);
        entity.setXRot(newPitch);
        entity.setYHeadRot(newYaw);
    }

    /**
     * Moves an angle towards another one along the shortest way (-180 to 180).
     */
    private static float lerpAngle(float current, float target, float t) {
        // wrapDegrees keeps the difference in -180..180. For current 170, target -170 and t 0.5,
        // the difference is 20 and the result is 180. The result itself is not wrapped.
        float diff = Mth.wrapDegrees(target - current);
        return current + diff * t;
    }


    private static boolean isAimedAt(Entity turret, Entity target, double toleranceDegrees) {
        Vec3 look = turret.getLookAngle().normalize();
        // Points at the target's mid height from the turret's eye, the same point aimAtTarget
        // turns to.
        Vec3 toTarget = target.position().add(0, target.getBbHeight() * 0.5, 0).subtract(turret.getEyePosition()).normalize();
        double dot = look.dot(toTarget);
        double threshold = Math.cos(Math.toRadians(toleranceDegrees)); // smaller = stricter
        // Both vectors are unit length, so the dot product is the cosine of the angle between
        // them. At 10 degrees the threshold is about 0.985.
        return dot > threshold;
    }

    private static void fireBullet(Entity shooter) {
        Level level = shooter.level();
        if (level.isClientSide()) return; // Only serverside

        Projectile bullet = createBullet(level, shooter);

        // Adelanta el punto de salida para evitar hitbox del cañón
        Vec3 look = shooter.getLookAngle();
        // Spawns the bullet 1.2 blocks ahead of the eye along the look direction.
        double forwardOffset = 1.2;  // distancia hacia adelante desde el ojo
        double verticalOffset = 0;    // levanta HACIA ARRIBA (eje Y)

        Vec3 spawnPos = shooter.getEyePosition()
                .add(look.scale(forwardOffset))
                .add(0, verticalOffset, 0);

        bullet.setPos(spawnPos.x, spawnPos.y, spawnPos.z);

        // Disparo: velocidad de la bala
        float speed = 4.4f;
        // Speed 4.4 with inaccuracy 0 gives no spread.
        bullet.shoot(look.x, look.y, look.z, speed, 0f);

        // Orienta el visual de la bala
        Vec3 vel = bullet.getDeltaMovement();
        float yaw = (float) (Math.atan2(vel.z, vel.x) * (180D / Math.PI)) - 90f;

        float pitch = (float) -(Math.atan2(vel.y, Math.sqrt(vel.x * vel.x + vel.z * vel.z)) * (180D / Math.PI));

        bullet.setYRot(yaw);
        bullet.setXRot(pitch);
        bullet.yRotO = yaw;  // Sin interpolación visual brusca
        bullet.xRotO = pitch;

        level.addFreshEntity(bullet);
        SoundUtils.playServerSound(level, ResourceLocation.parse("fsa:mg15_shoot"), shooter.position(), 1, 1);
        // Reset last, and only when a bullet is actually spawned on the server.
        AMG26AIProcedure.shootTimer = AMG26AIProcedure.firerate;
    }


    private static Projectile createBullet(Level level, Entity shooter) {
        AbstractArrow bullet = new Bullet01Entity(FsaModEntities.BULLET_01.get(), level) {
            @Override
            public byte getPierceLevel() {
                // With pierce level 0 the bullet does not pass through the entities it hits.
                return 0;
            }

            @Override
            protected void doKnockback(LivingEntity target, DamageSource source) {
                double resistance = target.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
                double strength = Math.max(0.0, 1.0 - resistance);
                // The push follows the horizontal flight direction, sized 0.6 times (1 -
                // resistance). Resistance 0.5 gives 0.3. Resistance 1, or a bullet flying straight
                // down, gives a zero vector and no push.
                Vec3 push = this.getDeltaMovement().multiply(1, 0, 1).normalize().scale(0.6 * strength);

                if (push.lengthSqr() > 0.0) {
                    target.push(push.x, 0.1, push.z);
                }
            }
        };

        bullet.setOwner(shooter);
        bullet.setBaseDamage(BULLET_DAMAGE);
        // Silent, so the only firing sound is the one fireBullet plays.
        bullet.setSilent(true);
        return bullet;
    }

}
