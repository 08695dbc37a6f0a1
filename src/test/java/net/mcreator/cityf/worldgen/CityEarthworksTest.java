/*
 * Exercises the city earthworks on stub terrain whose top block lies at 56 + floorDiv(x, 2), so
 * the ground rises one block for every two to the east. The start uses a road and a base from this
 * mod plus a Lost City cellar. The main test generates terrain, builds the start chunk by chunk
 * and checks four things: ground under the own pieces is level at their height, ground at or
 * beyond NaturalSlope.REACH is untouched, the band between stays within three blocks of both
 * heights, and a chest and the cellar survive. Smaller tests call plan, shape and NaturalSlope
 * directly.
 */
package net.mcreator.cityf.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import org.junit.jupiter.api.Test;

// Structure starts placed chunk by chunk, woven by CityEarthworksMixin, on a terrain rising to the east.
class CityEarthworksTest {
	private static final int GROUND = 64;
	/**
	 * Not solid but holding a block entity, so it is a block that the shaping must leave where it
	 * is.
	 */
	private static final BlockState CHEST = new Block("chest", false, true, false).m_49966_();
	/**
	 * For example, the top block is 56 at x = 0, 66 at x = 20 and 76 at x = 40.
	 */
	private final ChunkGenerator generator = new ChunkGenerator((x, z) -> 56 + Math.floorDiv(x, 2));
	private final WorldGenLevel level = new WorldGenLevel(0, 128, 5L);
	/**
	 * Footprints: the road covers x 0..31 and z 0..7 at y 64, the base covers x 0..15 and z 8..23
	 * up to 69, and the cellar covers x 16..31 and z 8..23 from 58 to 67.
	 */
	private final StructurePiece road = piece("cityf:roads_a", new BoundingBox(0, GROUND, 0, 31, GROUND, 7));
	private final StructurePiece base = piece("cityf:first", new BoundingBox(0, GROUND, 8, 15, GROUND + 5, 23));
	private final StructurePiece cellar = piece("the_lost_city:cellar", new BoundingBox(16, GROUND - 6, 8, 31, GROUND + 3, 23));

	private static StructurePiece piece(String id, BoundingBox box) {
		return new PoolElementStructurePiece(new SinglePoolElement(new ResourceLocation(id), 1, null), box);
	}

	private static StructurePiece at(String id, int y) {
		return piece(id, new BoundingBox(0, y, 0, 15, y, 15));
	}

	/**
	 * The heightmap gives one above the highest non-air block, so subtracting one gives that
	 * block's own y.
	 */
	private int surface(int x, int z) {
		return level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z) - 1;
	}

	private BlockState block(int x, int y, int z) {
		return level.m_8055_(new BlockPos(x, y, z));
	}

	/**
	 * Smallest NaturalSlope.distance from (x, z) to the horizontal footprint of any given piece;
	 * with no pieces it stays infinite.
	 */
	private static double distance(int x, int z, StructurePiece... pieces) {
		double distance = Double.POSITIVE_INFINITY;
		for (StructurePiece piece : pieces) {
			BoundingBox box = piece.m_73547_();
			distance = Math.min(distance, NaturalSlope.distance(x, z, box.minX(), box.minZ(), box.maxX(), box.maxZ()));
		}
		return distance;
	}

	@Test
	void cityGroundIsShapedAroundThePieces() {
		StructureStart start = new StructureStart(List.of(road, base, cellar));
		BoundingBox box = start.m_73601_();
		// The pieces span x 0..31 and z 0..23, so the start box is expected to grow by 32 blocks
		// on every horizontal side while keeping the pieces' y range 58..69.
		assertEquals(new BoundingBox(-32, GROUND - 6, -32, 63, GROUND + 5, 55), box);
		generator.generate(level, box.minX() - 16, box.minZ() - 16, box.maxX() + 16, box.maxZ() + 16);
		// On the hill, above where the slope will lie.
		level.m_7731_(new BlockPos(40, 77, 4), CHEST, 2);
		// Sized to the box: x -32..63 is 96 columns and z -32..55 is 88 columns, with an offset of
		// 32 so the indices start at zero.
		int[][] before = new int[96][88];
		for (int x = box.minX(); x <= box.maxX(); x++)
			for (int z = box.minZ(); z <= box.maxZ(); z++)
				before[x + 32][z + 32] = surface(x, z);
		generator.place(start, level, RandomSource.create(1));

		// At x = 40 the natural top is 76, so the chest at 77 rests on the hill and must still be
		// there after shaping.
		assertSame(CHEST, block(40, 77, 4));
		for (int x = box.minX(); x <= box.maxX(); x++)
			for (int z = box.minZ(); z <= box.maxZ(); z++) {
				int natural = before[x + 32][z + 32];
				double distance = distance(x, z, road, base, cellar);
				// Only the road and base footprints are checked here; the road's top is 64 and the
				// base's top is 69, hence the z < 8 split.
				if (distance(x, z, road, base) == 0) {
					assertSame(StructurePiece.WALL, block(x, GROUND, z));
					assertSame(Blocks.f_50493_.m_49966_(), block(x, GROUND - 1, z));
					assertEquals(z < 8 ? GROUND : GROUND + 5, surface(x, z));
				} else if (distance >= NaturalSlope.REACH) {
					assertEquals(natural, surface(x, z));
				} else if (distance > 0 && !(x == 40 && z == 4)) {
					int height = surface(x, z);
					assertTrue(height >= Math.min(GROUND, natural) - 3 && height <= Math.max(GROUND, natural) + 3,
							x + "," + z + ": " + height + " from " + natural);
				}
			}
		// The cellar below the ground is kept as it was built: walls around air.
		for (int x = 16; x <= 31; x++)
			for (int z = 8; z <= 23; z++)
				for (int y = GROUND - 6; y < GROUND; y++) {
					// Below GROUND, the cellar's shell is its four sides and its floor at GROUND -
					// 6; everything inside must still be air and not filled with ground.
					boolean wall = x == 16 || x == 31 || z == 8 || z == 23 || y == GROUND - 6;
					assertSame(wall ? StructurePiece.WALL : Blocks.f_50016_.m_49966_(), block(x, y, z));
				}
	}

	@Test
	void startWithoutOwnPieceIsLeftAsItWas() {
		StructureStart start = new StructureStart(List.of(cellar));
		// Without a piece of this mod, the start box is not widened and stays the cellar's own
		// box.
		assertEquals(cellar.m_73547_(), start.m_73601_());
		generator.generate(level, 0, 0, 47, 31);
		generator.place(start, level, RandomSource.create(1));
		// (20, 4) lies outside the cellar, so its top must stay at the natural 56 + 10 = 66, and
		// (20, 64, 12) lies inside the cellar, so it must be air.
		assertEquals(56 + 20 / 2, surface(20, 4));
		assertSame(Blocks.f_50016_.m_49966_(), block(20, GROUND, 12));
	}

	@Test
	void shapeLevelsTheLotsInOneCall() {
		generator.generate(level, -32, -32, 63, 39);
		CityEarthworks.shape(CityEarthworks.plan(List.of(road)), level, new BoundingBox(-32, 0, -32, 63, 127, 39));
		for (int x = 0; x <= 31; x++)
			for (int z = 0; z <= 7; z++) {
				// Natural tops under the road run from 56 at x = 0 to 71 at x = 31, so the high
				// end must be cut down while the low end must be filled to dirt at GROUND - 1.
				assertTrue(surface(x, z) <= GROUND);
				assertSame(Blocks.f_50493_.m_49966_(), block(x, GROUND - 1, z));
			}
	}

	@Test
	void groundIsTheMedianOfRoadBasesElseOfAllOwnBases() {
		// The road heights 60, 64 and 70 give 64; the bases at 80 and 90 are ignored while roads
		// exist.
		assertEquals(64, CityEarthworks.plan(List.of(at("cityf:roads_a", 60), at("cityf:roads_a", 64),
				at("cityf:roads_a", 70), at("cityf:first", 80), at("cityf:second", 90))).ground());
		// The expected 70 is the upper middle of 60, 64, 70 and 71, so the start's height counts
		// and the cellar's 10 does not.
		assertEquals(70, CityEarthworks.plan(List.of(at("cityf:second", 60), at("cityf:third", 64),
				at("the_lost_city:start", 70), at("cityf:fourth", 71), at("the_lost_city:cellar", 10))).ground());
		// A start with no piece of this mod gives no plan.
		assertNull(CityEarthworks.plan(List.of(cellar)));
	}

	@Test
	void slopeBlendsFromGroundToNaturalSurface() {
		// The slope is expected to give the ground height at distance 0, the natural height at
		// REACH and a value strictly between them at distance 12.
		assertEquals(GROUND, NaturalSlope.surface(5, 5, GROUND, 90, 0, 1));
		int band = NaturalSlope.surface(5, 5, GROUND, 90, 12, 1);
		assertTrue(band > GROUND && band < 90, "" + band);
		assertEquals(90, NaturalSlope.surface(5, 5, GROUND, 90, NaturalSlope.REACH, 1));
	}
}
