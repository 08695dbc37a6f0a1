package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

// Stand-in for Minecraft's Heightmap types used during world generation.
public final class Heightmap {
	private Heightmap() {
	}

	public enum Types {
		/** Counts every block but air. */
		WORLD_SURFACE_WG,
		/** Counts solid blocks only, so water and plants lie above it. */
		OCEAN_FLOOR_WG;

		public boolean counts(BlockState state) {
			return this == WORLD_SURFACE_WG ? !state.m_60795_() : state.m_60804_(null, null);
		}
	}
}
