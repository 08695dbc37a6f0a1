package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

// Stand-in for Minecraft's StructurePiece. Having no templates, a piece is built as a room: walls,
// floor and roof of WALL around air.
public abstract class StructurePiece {
	public static final BlockState WALL = new Block("wall", true, false, false).m_49966_();
	private final BoundingBox box;

	protected StructurePiece(BoundingBox box) {
		this.box = box;
	}

	public BoundingBox m_73547_() {
		return box;
	}

	/** Builds the part of the piece that lies in the chunk box. */
	public void place(WorldGenLevel level, BoundingBox chunkBox) {
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		for (int x = Math.max(box.minX(), chunkBox.minX()); x <= Math.min(box.maxX(), chunkBox.maxX()); x++)
			for (int z = Math.max(box.minZ(), chunkBox.minZ()); z <= Math.min(box.maxZ(), chunkBox.maxZ()); z++)
				for (int y = box.minY(); y <= box.maxY(); y++) {
					boolean shell = x == box.minX() || x == box.maxX() || y == box.minY() || y == box.maxY()
							|| z == box.minZ() || z == box.maxZ();
					level.m_7731_(pos.m_122178_(x, y, z), shell ? WALL : Blocks.f_50016_.m_49966_(), 2);
				}
	}
}
