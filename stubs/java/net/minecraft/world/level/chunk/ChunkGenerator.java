package net.minecraft.world.level.chunk;

import java.util.function.IntBinaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructureStart;

// Stand-in for Minecraft's ChunkGenerator: a terrain whose top block height its creator gives, of
// stone under three dirt and grass, with no water.
public class ChunkGenerator {
	private final IntBinaryOperator surface;

	public ChunkGenerator(IntBinaryOperator surface) {
		this.surface = surface;
	}

	/** One above the top block; without water both heightmaps agree. */
	public int m_223235_(int x, int z, Heightmap.Types type, WorldGenLevel level, RandomState randomState) {
		return surface.applyAsInt(x, z) + 1;
	}

	/** Writes the terrain of the columns in the area. */
	public void generate(WorldGenLevel level, int minX, int minZ, int maxX, int maxZ) {
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		for (int x = minX; x <= maxX; x++)
			for (int z = minZ; z <= maxZ; z++) {
				int top = surface.applyAsInt(x, z);
				for (int y = level.m_141937_(); y <= top; y++)
					level.m_7731_(pos.m_122178_(x, y, z), (y == top ? Blocks.f_50440_
							: y >= top - 3 ? Blocks.f_50493_ : Blocks.f_50069_).m_49966_(), 2);
			}
	}

	/** Places the structure in each chunk that its box crosses, as chunks are generated. */
	public void place(StructureStart start, WorldGenLevel level, RandomSource random) {
		BoundingBox box = start.m_73601_();
		// Every chunk shares one random here; Minecraft seeds a new one for each chunk.
		for (int chunkX = box.minX() >> 4; chunkX <= box.maxX() >> 4; chunkX++)
			for (int chunkZ = box.minZ() >> 4; chunkZ <= box.maxZ() >> 4; chunkZ++)
				start.m_226850_(level, new StructureManager(), this, random, new BoundingBox(chunkX * 16,
						level.m_141937_(), chunkZ * 16, chunkX * 16 + 15, level.m_151558_() - 1, chunkZ * 16 + 15),
						new ChunkPos(chunkX, chunkZ));
	}
}
