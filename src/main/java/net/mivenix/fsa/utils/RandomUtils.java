/*
 * Wraps a level's RandomSource for chance rolls and ranges, plus one roll on a static source
 * shared across levels.
 */
package net.mivenix.fsa.utils;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public final class RandomUtils {

	private RandomUtils() {}

	// === Boolean checks ===

	public static boolean chance(Level level, float chance) {
		return level.random.nextFloat() < chance;
	}

	public static boolean percent(Level level, int percent) {
		return level.random.nextInt(100) < percent;
	}

	public static boolean oneIn(Level level, int n) {
		// n of zero or less returns false without calling nextInt.
		return n > 0 && level.random.nextInt(n) == 0;
	}

	// === Number helpers ===

	public static int range(Level level, int min, int max) {
		if (min >= max) return min;
		// Both ends are inclusive: range(3, 5) calls nextInt(3) and adds 3, giving 3 to 5.
		return level.random.nextInt(max - min + 1) + min;
	}

	public static float range(Level level, float min, float max) {
		// The upper end is exclusive, since nextFloat stays below 1.
		return min + (level.random.nextFloat() * (max - min));
	}

	public static boolean weighted(Level level, int weight, int total) {
		// Rolls weight out of total: 3 of 10 succeeds 30% of the time.
		return level.random.nextInt(total) < weight;
	}

	public static int randomSign(Level level) {
		return level.random.nextBoolean() ? 1 : -1;
	}

	private static final RandomSource SHARED = RandomSource.create();

	/** Shared RNG not tied to a level (NOT synced, NOT deterministic). Do not use for gameplay logic. */
	public static boolean chance(float chance) {
		return SHARED.nextFloat() < chance;
	}
}
