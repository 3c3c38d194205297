/*
 * Plays GeckoLib sound keyframes on the client. It splits the keyframe string on '|', resolves the
 * first part to a registered sound event, and places the sound at the entity's position or the
 * block entity's center. It then picks a sound category and plays it locally. A missing level, an
 * empty string, a bad id, an unknown sound or an animatable with no position each ends the handler
 * without a sound.
 */
package net.mivenix.fsa.client.sound;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.keyframe.event.SoundKeyframeEvent;
import software.bernie.geckolib.util.ClientUtil;

/**
 * Custom Sound Handler: "sound|volume|pitch"
 * Example: "fsa:my_sound|0.8|1.15"
 */
public class CustomAutoSoundKeyframeHandler<A extends GeoAnimatable>
        implements AnimationController.SoundKeyframeHandler<A> {

    @Override
    public void handle(SoundKeyframeEvent<A> event) {
        Level level = ClientUtil.getLevel();
        if (level == null) return;

        String raw = event.getKeyframeData().getSound();
        if (raw == null || raw.isEmpty()) return;

        // "sound|volume|pitch"
        String[] parts = raw.split("\\|");

        // --- Sound event ---
        ResourceLocation id;
        try {
            // read yields a DataResult, and getOrThrow throws on an invalid id, which is caught
            // here. For "fsa:my_sound|0.8|1.15" the parts are "fsa:my_sound", "0.8" and "1.15".
            id = ResourceLocation.read(parts[0]).getOrThrow();
        } catch (Exception ignored) {
            return;
        }

        SoundEvent sound = BuiltInRegistries.SOUND_EVENT.get(id);
        if (sound == null) return;

        // --- Position ---
        A animatable = event.getAnimatable();
        Vec3 pos = null;
        Entity entity = null;

        // Only entities and block entities give a position. Any other animatable leaves pos null
        // and is dropped below.
        if (animatable instanceof Entity e) {
            entity = e;
            pos = e.position();
        } else if (animatable instanceof BlockEntity be) {
            pos = be.getBlockPos().getCenter();
        }

        if (pos == null) return;

        // --- Param parsing ---
        float volume = parts.length > 1 ? parse(parts[1], 1f) : 1f;
        // A missing or unparseable volume or pitch falls back to 1. For example,
        // "fsa:my_sound|abc" plays at volume 1 and pitch 1.
        float pitch  = parts.length > 2 ? parse(parts[2], 1f) : 1f;

        // --- Source ---
        SoundSource source =
                entity == null
                        ? SoundSource.BLOCKS
                        : entity instanceof Enemy
                        ? SoundSource.HOSTILE
                        : SoundSource.NEUTRAL;

        // Block entities play in BLOCKS, Enemy entities in HOSTILE and other entities in NEUTRAL.
        // The final false plays the sound without a distance delay.
        level.playLocalSound(pos.x, pos.y, pos.z, sound, source, volume, pitch, false);
    }

    /**
     * Returns def for any text Float.parseFloat rejects, such as "" or "loud".
     */
    private static float parse(String s, float def) {
        try {
            return Float.parseFloat(s);
        } catch (Exception ignored) {
            return def;
        }
    }
}
