// Stand-in for NeoForge's RegisterParticleProvidersEvent: each provider gets the host's sprite set.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.neoforged.bus.api.Event;
import standin.Host;

public class RegisterParticleProvidersEvent extends Event {
	public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
		Host.PARTICLE_PROVIDERS.put(type, registration.create(new net.minecraft.client.particle.SpriteSet() {
		}));
	}
}
