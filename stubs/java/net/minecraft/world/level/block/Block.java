package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

// Stand-in for Minecraft's Block: a block type with its default state.
public class Block {
	private final BlockState defaultState;

	public Block(String name, boolean solid, boolean blockEntity, boolean fluid) {
		defaultState = new BlockState(name, solid, blockEntity, fluid);
	}

	public BlockState m_49966_() {
		return defaultState;
	}
}
