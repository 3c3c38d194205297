/*
 * Registers two particle types under fsa that carry no extra parameters.
 */
package net.mivenix.fsa.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class FsaModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(Registries.PARTICLE_TYPE, "fsa");
	/**
	 * Passing true makes the client spawn these particles even beyond the usual distance cut-off
	 * or when the particle setting would drop them.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> EMPTY_CASING = REGISTRY.register("empty_casing", () -> new SimpleParticleType(true));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> EMPTY_CASING_2 = REGISTRY.register("empty_casing_2", () -> new SimpleParticleType(true));
}
