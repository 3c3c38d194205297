/*
 * Gives a second casing particle its own provider, and so its own sprite set, while taking all
 * movement, size and lifetime from EmptyCasingParticle.
 */
package net.mivenix.fsa.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * The second casing: it moves as EmptyCasingParticle, with its own sprites.
 */
@OnlyIn(Dist.CLIENT)
public class EmptyCasing2Particle extends EmptyCasingParticle {
	public static ParticleProvider<SimpleParticleType> provider(SpriteSet spriteSet) {
		// The particle type argument is ignored. Each spawn builds a particle from the position,
		// velocity and sprite set it is given.
		return (type, world, x, y, z, vx, vy, vz) -> new EmptyCasing2Particle(world, x, y, z, vx, vy, vz, spriteSet);
	}

	protected EmptyCasing2Particle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z, vx, vy, vz, spriteSet);
	}
}
