package net.minecraft.world.level.levelgen.structure;

import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;

// Stand-in for Minecraft's PoolElementStructurePiece: a piece placed from a pool element.
public class PoolElementStructurePiece extends StructurePiece {
	private final StructurePoolElement element;

	public PoolElementStructurePiece(StructurePoolElement element, BoundingBox box) {
		super(box);
		this.element = element;
	}

	public StructurePoolElement m_209918_() {
		return element;
	}
}
