/*
 * Attaches client-side factories to the two casing particle types. registerSpriteSet hands each
 * provider method the sprite set loaded for that particle's id, so it can pick textures for the
 * particles it creates. The types are already registered when this fires.
 */
package net.mivenix.fsa.init;

import net.mivenix.fsa.client.particle.EmptyCasing2Particle;
import net.mivenix.fsa.client.particle.EmptyCasingParticle;
import net.minecraft.core.particles.ParticleType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FsaModParticles {
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		event.registerSpriteSet(FsaModParticleTypes.EMPTY_CASING.get(), EmptyCasingParticle::provider);
		event.registerSpriteSet(FsaModParticleTypes.EMPTY_CASING_2.get(), EmptyCasing2Particle::provider);
	}
}
