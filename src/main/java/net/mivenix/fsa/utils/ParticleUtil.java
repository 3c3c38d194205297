/*
 * Spawns one client-side particle placed and pushed relative to where an entity is looking.
 * shellClient builds a forward, right and up basis from the look vector, offsets from the eye
 * along it, and passes position and velocity to the client level. It returns silently when there
 * is no client level, the id does not parse, or the type is not a SimpleParticleType.
 */
package net.mivenix.fsa.utils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class ParticleUtil {

    public static void shellClient(Entity shooter, double forwardOffset, double rightOffset, double upOffset,
									  String particleIdString, float vForward, float vRight, float vUp) {
		if (shooter == null) return;
		if (!(Minecraft.getInstance().level instanceof ClientLevel clientLevel)) return;

		ResourceLocation particleId = ResourceLocation.tryParse(particleIdString);
		if (particleId == null) return;

		ParticleType<?> genericParticleType = BuiltInRegistries.PARTICLE_TYPE.get(particleId);
		// Particle types that need extra options fail this check and spawn nothing.
		if (genericParticleType instanceof SimpleParticleType particleType) {

			// Direction vectors (shooter-local)
			Vec3 forward = shooter.getLookAngle().normalize();              // look direction
			// Near straight up or down, forward is almost parallel to (0,1,0), their cross product
			// shrinks toward zero and right would be undefined, so the x axis stands in.
			Vec3 worldUp = Math.abs(forward.y) > 0.98 ? new Vec3(1, 0, 0)   // avoid degenerate if looking straight up/down
					: new Vec3(0, 1, 0);

			// Example: forward (0,0,1) crossed with (0,1,0) gives right (-1,0,0), and right
			// crossed with forward gives up (0,1,0).
			Vec3 right = forward.cross(worldUp).normalize();                // screen-right
			Vec3 up = right.cross(forward).normalize();                     // screen-up

			// Ejection point: use eye position so offsets feel consistent across entity shapes
			final Vec3 eye = (shooter instanceof LivingEntity living)
					? living.getEyePosition()
					: shooter.position().add(0, shooter.getBbHeight() * 0.5, 0);

			// Offsets are in blocks along the local axes; velocity below uses the same axes.
			Vec3 spawn = eye
					.add(forward.scale(forwardOffset))
					.add(right.scale(rightOffset))
					.add(up.scale(upOffset));

			// Ejection velocity in shooter-local space
			Vec3 v = forward.scale(vForward)
					.add(right.scale(vRight))
					.add(up.scale(vUp));

			// Spawn with motion
			clientLevel.addParticle(particleType, spawn.x, spawn.y, spawn.z, v.x, v.y, v.z);
		}
	}
}
