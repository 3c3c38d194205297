// Stand-in for Minecraft's Level: a flat world (ground below y = 0) holding its entities; the
// sounds played in it are kept as records.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
	public final boolean isClientSide;
	public final RandomSource random = RandomSource.create();
	public final List<PlayedSound> sounds = new ArrayList<>();
	protected final List<Entity> entities;

	/** A client level is a view of the server level it is given: both see the same entities. */
	protected Level(boolean isClientSide, Level viewOf) {
		this.isClientSide = isClientSide;
		this.entities = viewOf == null ? new ArrayList<>() : viewOf.entities;
	}

	public boolean isClientSide() { return isClientSide; }
	/**
	 * Always empty here, unlike Minecraft, which gives the game's registries.
	 */
	public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }
	public DamageSources damageSources() { return new DamageSources(); }

	public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

	public Entity getEntity(int id) {
		return entities.stream().filter(e -> e.getId() == id && !e.isRemoved()).findFirst().orElse(null);
	}

	@Override
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (Entity e : entities)
			if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
		return found;
	}

	/**
	 * Does nothing in this stub, so sounds never gets a record; Minecraft's server level sends the
	 * sound to nearby players other than the one given.
	 */
	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {}

	public record PlayedSound(ResourceLocation id, SoundSource source, double x, double y, double z, float volume, float pitch) {
	}
}
