// Stand-in for Minecraft's ClientLevel: a view of the server level's entities; local sounds and
// particles are kept as records, and particles with a provider live and tick.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import standin.Host;

public class ClientLevel extends Level {
	public final List<AddedParticle> particles = new ArrayList<>();
	public final List<Particle> liveParticles = new ArrayList<>();

	public ClientLevel(ServerLevel server) { super(true, server); }

	public Iterable<Entity> entitiesForRendering() { return entities; }

	@Override
	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		// Records the sound; distanceDelay is ignored, though Minecraft uses it to delay sounds by
		// distance.
		sounds.add(new PlayedSound(sound.getLocation(), source, x, y, z, volume, pitch));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
		particles.add(new AddedParticle(options, x, y, z, xd, yd, zd));
		ParticleProvider provider = Host.PARTICLE_PROVIDERS.get(options.getType());
		// Always spawns when a provider exists; Minecraft may skip particles by distance and
		// particle settings.
		if (provider != null) liveParticles.add(provider.createParticle(options, this, x, y, z, xd, yd, zd));
	}

	public void tickParticles() {
		liveParticles.forEach(Particle::tick);
		liveParticles.removeIf(p -> !p.isAlive());
	}

	public record AddedParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
	}
}
