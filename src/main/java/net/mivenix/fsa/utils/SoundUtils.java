package net.mivenix.fsa.utils;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SoundUtils {
	/**
	 * Server only: plays the sound at pos for the players near it. An id with no registered event
	 * is played under that id, as PlaySoundMessage does, instead of throwing.
	 */
	public static void playServerSound(Level level, ResourceLocation id, Vec3 pos, float volume, float pitch) {
		if (level.isClientSide())
			return;
		SoundEvent sound = BuiltInRegistries.SOUND_EVENT.get(id);
		if (sound == null)
			sound = SoundEvent.createVariableRangeEvent(id);
		level.playSound(null, pos.x, pos.y, pos.z, sound, SoundSource.NEUTRAL, volume, pitch);
	}
}
