// Stand-in for Minecraft's RandomSource, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	static RandomSource create() { return create(new Random().nextLong()); }

	static RandomSource create(long seed) {
		Random r = new Random(seed);
		return new RandomSource() {
			public float nextFloat() { return r.nextFloat(); }
			public int nextInt(int bound) { return r.nextInt(bound); }
			public boolean nextBoolean() { return r.nextBoolean(); }
		};
	}

	float nextFloat();
	int nextInt(int bound);
	boolean nextBoolean();
}
