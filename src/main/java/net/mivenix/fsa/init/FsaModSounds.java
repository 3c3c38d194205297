/*
 * Declares the mod's sound events under the fsa namespace, each created lazily when the sound
 * registry is filled. Every entry uses one string as both its registry name and its event
 * location, and the client finds the audio for that location in the mod's sound definitions. Other
 * code plays a sound through get() on the holder, which works only after registration.
 */
package net.mivenix.fsa.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class FsaModSounds {
	/**
	 * As with the other registers, entries exist only once this is attached to the mod event bus.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(Registries.SOUND_EVENT, "fsa");
	/**
	 * Variable-range events have no fixed hearing distance: the range is 16 blocks, growing with
	 * volumes above 1, so volume 2 gives 32. The path repeats the registry name; if the two
	 * differ, the registry id and the id used to look up sound definitions no longer match.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> METAL_HIT = REGISTRY.register("metal_hit", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("fsa", "metal_hit")));
	public static final DeferredHolder<SoundEvent, SoundEvent> MG15_SHOOT = REGISTRY.register("mg15_shoot", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("fsa", "mg15_shoot")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SARA_NOAMMO = REGISTRY.register("sara_noammo", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("fsa", "sara_noammo")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SARA_TARGET_LOCATED = REGISTRY.register("sara_target_located", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("fsa", "sara_target_located")));
	public static final DeferredHolder<SoundEvent, SoundEvent> UPGRADE_INSTALL = REGISTRY.register("upgrade_install", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("fsa", "upgrade_install")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SARA_LOW_BATTERY = REGISTRY.register("sara_low_battery", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("fsa", "sara_low_battery")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SARA_SYSTEM_ONLINE = REGISTRY.register("sara_system_online", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("fsa", "sara_system_online")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SARA_SYSTEM_OFFLINE = REGISTRY.register("sara_system_offline", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("fsa", "sara_system_offline")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SARA_START = REGISTRY.register("sara_start", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("fsa", "sara_start")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SARA_VERSION1 = REGISTRY.register("sara_version1", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("fsa", "sara_version1")));
	/**
	 * These follow the same pattern; no sound is tied to an entity or item here, so which one
	 * plays is chosen by the code that plays it.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> AC25_SHOOT = REGISTRY.register("ac25_shoot", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("fsa", "ac25_shoot")));
	public static final DeferredHolder<SoundEvent, SoundEvent> AC26_SHOOT = REGISTRY.register("ac26_shoot", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("fsa", "ac26_shoot")));
	public static final DeferredHolder<SoundEvent, SoundEvent> ATC24_SHOOT = REGISTRY.register("atc24_shoot", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("fsa", "atc24_shoot")));
	/**
	 * The four cannon_foley entries are separate events rather than one event with variants, so
	 * each is named individually when played and needs its own sound definition.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> CANNON_FOLEY1 = REGISTRY.register("cannon_foley1", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("fsa", "cannon_foley1")));
	public static final DeferredHolder<SoundEvent, SoundEvent> CANNON_FOLEY2 = REGISTRY.register("cannon_foley2", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("fsa", "cannon_foley2")));
	public static final DeferredHolder<SoundEvent, SoundEvent> CANNON_FOLEY3 = REGISTRY.register("cannon_foley3", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("fsa", "cannon_foley3")));
	public static final DeferredHolder<SoundEvent, SoundEvent> CANNON_FOLEY4 = REGISTRY.register("cannon_foley4", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("fsa", "cannon_foley4")));
}
