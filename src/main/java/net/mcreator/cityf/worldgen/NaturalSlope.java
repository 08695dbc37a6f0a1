package net.mcreator.cityf.worldgen;

import java.util.HashMap;
import java.util.function.IntBinaryOperator;

public final class NaturalSlope {
	/**
	 * Reach of the slope band around the city lots, in blocks.
	 */
	public static final int REACH = 32;

	private NaturalSlope() {
	}

	/**
	 * Horizontal distance from (x|z) to the box given by its corners; 0 inside
	 * the box.
	 */
	public static double distance(int x, int z, int minX, int minZ, int maxX, int maxZ) {
		// Each axis gap is zero inside the box span, so a point inside gives 0 and a diagonal
		// offset of 3 and 4 gives 5.
		int dx = Math.max(Math.max(minX - x, x - maxX), 0);
		int dz = Math.max(Math.max(minZ - z, z - maxZ), 0);
		return Math.sqrt((double) dx * dx + (double) dz * dz);
	}

	private static double smooth(double t) {
		// Smoothstep: 0 at 0, 1 at 1, flat at both ends.
		return t * t * (3 - 2 * t);
	}

	private static double hash(int cellX, int cellZ, long seed) {
		// Mixes the cell and seed into a 64-bit value; the top 53 bits scale to a double in [-1,
		// 1).
		long h = seed ^ cellX * 341873128712L ^ cellZ * 132897987541L;
		h = (h ^ h >>> 30) * -4658895280553007687L;
		h = (h ^ h >>> 27) * -7723592293110705685L;
		h ^= h >>> 31;
		return (h >>> 11) * (1.0 / (1L << 53)) * 2 - 1;
	}

	private static double noise(int x, int z, int scale, long seed) {
		int cellX = Math.floorDiv(x, scale);
		int cellZ = Math.floorDiv(z, scale);
		// floorMod and floorDiv keep negative coordinates in the right cell, so x = -1 with scale
		// 13 lies in cell -1 at offset 12.
		double tx = smooth((double) Math.floorMod(x, scale) / scale);
		double tz = smooth((double) Math.floorMod(z, scale) / scale);
		return (hash(cellX, cellZ, seed) * (1 - tx) + hash(cellX + 1, cellZ, seed) * tx) * (1 - tz)
				+ (hash(cellX, cellZ + 1, seed) * (1 - tx) + hash(cellX + 1, cellZ + 1, seed) * tx) * tz;
	}

	/**
	 * Terrain height sampled on an 8-block grid and interpolated bilinearly
	 * between the samples; each sample is read only once.
	 */
	public static IntBinaryOperator sampledHeight(IntBinaryOperator terrain) {
		HashMap<Long, Integer> cells = new HashMap<>();
		IntBinaryOperator source = (x, z) -> cells
				.computeIfAbsent((long) x << 32 ^ z & 0xFFFFFFFFL, k -> terrain.applyAsInt(x, z));
		return (x, z) -> {
			int cell = 8;
			int x0 = Math.floorDiv(x, cell) * cell;
			int z0 = Math.floorDiv(z, cell) * cell;
			double tx = Math.floorMod(x, cell) / (double) cell;
			double tz = Math.floorMod(z, cell) / (double) cell;
			// Reads the four grid corners around the point; at x0, z0 exactly the sample itself
			// comes back.
			return (int) Math
					.round((source.applyAsInt(x0, z0) * (1 - tx) + source.applyAsInt(x0 + cell, z0) * tx) * (1 - tz)
							+ (source.applyAsInt(x0, z0 + cell) * (1 - tx) + source.applyAsInt(x0 + cell, z0 + cell) * tx)
									* tz);
		};
	}

	/**
	 * Surface height at a point: the city ground inside the lots, the natural
	 * surface beyond a noisy band width of about 26 blocks, and in between a
	 * smooth blend with a small noise undulation.
	 */
	public static int surface(int x, int z, int ground, int naturalSurface, double dist, long seed) {
		if (dist <= 0)
			return ground;
		// Band width varies between 20 and 32 blocks, so it never exceeds the reach.
		double width = REACH - 6 + 6 * noise(x, z, 13, seed);
		if (dist >= width)
			return naturalSurface;
		double t = dist / width;
		return (int) Math.round(ground + (naturalSurface - ground) * smooth(t)
				+ 1.8 * noise(x, z, 7, seed ^ 0x517CC1B727220A95L) * Math.sin(Math.PI * t));
	}
}
