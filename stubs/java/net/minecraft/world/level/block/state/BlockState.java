/*
 * Only a state named air is air here; Minecraft also counts cave and void air.
 */
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;

// Stand-in for Minecraft's BlockState: the properties that world generation asks of a block.
public final class BlockState {
	private final String name;
	private final boolean solid;
	private final boolean blockEntity;
	private final boolean fluid;

	public BlockState(String name, boolean solid, boolean blockEntity, boolean fluid) {
		this.name = name;
		this.solid = solid;
		this.blockEntity = blockEntity;
		this.fluid = fluid;
	}

	public boolean m_60795_() {
		return name.equals("air");
	}

	public boolean m_155947_() {
		return blockEntity;
	}

	public FluidState m_60819_() {
		return new FluidState(!fluid);
	}

	public boolean m_60804_(WorldGenLevel level, BlockPos pos) {
		return solid;
	}

	@Override
	public String toString() {
		return name;
	}

	public record FluidState(boolean empty) {
		public boolean m_76178_() {
			return empty;
		}
	}
}
