package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

// Stand-in for Minecraft's StructureStart: the pieces of one structure, placed chunk by chunk.
public class StructureStart {
	private final List<StructurePiece> pieces;

	public StructureStart(List<? extends StructurePiece> pieces) {
		this.pieces = List.copyOf(pieces);
	}

	public List<StructurePiece> m_73602_() {
		return pieces;
	}

	/** The box around all pieces. */
	public BoundingBox m_73601_() {
		BoundingBox box = pieces.get(0).m_73547_();
		for (StructurePiece piece : pieces)
			box = box.encapsulating(piece.m_73547_());
		return box;
	}

	/** Places the parts of the pieces that cross the chunk box. */
	public void m_226850_(WorldGenLevel level, StructureManager manager, ChunkGenerator generator,
			RandomSource random, BoundingBox chunkBox, ChunkPos chunk) {
		// Minecraft then runs the structure's afterPlace hook; this does not.
		for (StructurePiece piece : pieces)
			if (piece.m_73547_().intersects(chunkBox))
				piece.place(level, chunkBox);
	}
}
