package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

// Stand-in for Minecraft's WorldGenLevel: keeps its blocks in columns and answers heights from
// them. It is its own server level and chunk source, which hand on the random state.
public class WorldGenLevel {
	private final int minY;
	private final int maxY;
	private final long seed;
	private final RandomState randomState = new RandomState();
	private final Map<Long, BlockState[]> columns = new HashMap<>();

	/** Blocks from minY up to below maxY; all air until set. */
	public WorldGenLevel(int minY, int maxY, long seed) {
		this.minY = minY;
		this.maxY = maxY;
		this.seed = seed;
	}

	public WorldGenLevel m_6018_() {
		return this;
	}

	public WorldGenLevel m_7726_() {
		return this;
	}

	public RandomState m_214994_() {
		return randomState;
	}

	public int m_141937_() {
		return minY;
	}

	public int m_151558_() {
		return maxY;
	}

	public long m_7328_() {
		return seed;
	}

	/** One above the highest block of the column that the heightmap counts; minY when none. */
	public int m_6924_(Heightmap.Types type, int x, int z) {
		BlockState[] column = columns.get(key(x, z));
		for (int y = maxY - 1; column != null && y >= minY; y--)
			if (column[y - minY] != null && type.counts(column[y - minY]))
				return y + 1;
		return minY;
	}

	public BlockState m_8055_(BlockPos pos) {
		BlockState[] column = columns.get(key(pos.x(), pos.z()));
		BlockState state = column == null || pos.y() < minY || pos.y() >= maxY ? null : column[pos.y() - minY];
		return state == null ? Blocks.f_50016_.m_49966_() : state;
	}

	/**
	 * Flags are ignored here; Minecraft uses them to decide neighbour updates.
	 */
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		if (pos.y() < minY || pos.y() >= maxY)
			return false;
		columns.computeIfAbsent(key(pos.x(), pos.z()), k -> new BlockState[maxY - minY])[pos.y() - minY] = state;
		return true;
	}

	private static long key(int x, int z) {
		return (long) x << 32 ^ z & 0xFFFFFFFFL;
	}
}
