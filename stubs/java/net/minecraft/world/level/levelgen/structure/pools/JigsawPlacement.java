package net.minecraft.world.level.levelgen.structure.pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;

// Stand-in for Minecraft's JigsawPlacement: lays pieces out on a grid of 16-block cells at one
// height, outwards from a start element. Each free side of a piece gets the first candidate of the
// pool its connectors lead to, then of that pool's fallback.
public final class JigsawPlacement {
	private JigsawPlacement() {
	}

	public static List<PoolElementStructurePiece> layout(SinglePoolElement start, int y, RandomSource random) {
		List<PoolElementStructurePiece> pieces = new ArrayList<>();
		Placer placer = new Placer(pieces);
		placer.add(start, 0, y, 0);
		// Pieces added while this runs get their turn too.
		for (int i = 0; i < pieces.size(); i++)
			placer.m_227264_(pieces.get(i), random);
		return pieces;
	}

	static final class Placer {
		private final List<? super PoolElementStructurePiece> f_210319_;
		/** The chunks taken, one piece to each. */
		private final Set<ChunkPos> cells = new HashSet<>();

		Placer(List<? super PoolElementStructurePiece> pieces) {
			this.f_210319_ = pieces;
		}

		void add(SinglePoolElement element, int x, int y, int z) {
			cells.add(new ChunkPos(x >> 4, z >> 4));
			f_210319_.add(new PoolElementStructurePiece(element, new BoundingBox(x, y, z, x + 15, y + element.height - 1, z + 15)));
		}

		void m_227264_(PoolElementStructurePiece parent, RandomSource random) {
			StructureTemplatePool pool = ((SinglePoolElement) parent.m_209918_()).target;
			BoundingBox box = parent.m_73547_();
			for (int side = 0; pool != null && side < 4; side++) {
				int x = box.minX() + (side == 0 ? 16 : side == 1 ? -16 : 0);
				int z = box.minZ() + (side == 2 ? 16 : side == 3 ? -16 : 0);
				if (cells.contains(new ChunkPos(x >> 4, z >> 4)))
					continue;
				List<StructurePoolElement> candidates = new ArrayList<>(pool.m_227362_(random));
				if (pool.fallback != null)
					candidates.addAll(pool.fallback.m_227362_(random));
				// Only the first candidate is tried; Minecraft goes through them until one fits.
				if (!candidates.isEmpty())
					add((SinglePoolElement) candidates.get(0), x, box.minY(), z);
			}
		}
	}
}
