package net.minecraft.util;

import java.util.Random;

// Stand-in for Minecraft's RandomSource: a seeded source of random numbers.
public interface RandomSource {
	int nextInt(int bound);

	static RandomSource create(long seed) {
		return new Random(seed)::nextInt;
	}
}
