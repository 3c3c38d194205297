/*
 * Sets up a small, short-lived particle whose velocity is the one passed to it. The physics of the
 * Particle base class then moves it under gravity and against blocks each tick. A sprite is picked
 * from the set once, at creation.
 */
package net.mivenix.fsa.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * An ejected casing: it keeps the motion it is given, falls, and is gone after a second.
 */
@OnlyIn(Dist.CLIENT)
public class EmptyCasingParticle extends TextureSheetParticle {
	public static ParticleProvider<SimpleParticleType> provider(SpriteSet spriteSet) {
		return (type, world, x, y, z, vx, vy, vz) -> new EmptyCasingParticle(world, x, y, z, vx, vy, vz, spriteSet);
	}

	protected EmptyCasingParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		// Sets the collision box to 0.1 by 0.1 blocks, and halves the drawn quad separately.
		this.setSize(0.1f, 0.1f);
		this.quadSize *= 0.5f;
		// Removed after 20 ticks, which is one second at the normal tick rate.
		this.lifetime = 20;
		this.gravity = 1f;
		// With physics on, the particle stops against blocks instead of passing through them.
		this.hasPhysics = true;
		// The position-only super constructor is used, so these lines set the given velocity as
		// is.
		this.xd = vx;
		this.yd = vy;
		this.zd = vz;
		this.pickSprite(spriteSet);
	}

	@Override
	public ParticleRenderType getRenderType() {
		// The opaque sheet draws the sprite without blending, so any transparent texels are cut
		// out rather than mixed.
		return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
	}
}
