// Stand-in for Minecraft's ServerLevel: ticks its entities; played sounds are kept as sent to players.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	public ServerLevel() { super(false, null); }

	public Iterable<Entity> getAllEntities() { return entities; }

	public List<ServerPlayer> players() { return entities.stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList(); }

	public void tick() {
		for (Entity e : List.copyOf(entities))
			if (!e.isRemoved()) e.tick();
		entities.removeIf(Entity::isRemoved);
	}

	/**
	 * Ignores the excepted player and range; the game skips that player and far ones.
	 */
	@Override
	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(new PlayedSound(sound.getLocation(), source, x, y, z, volume, pitch));
	}
}
