package net.minecraft.world.level.block;

// Stand-in for Minecraft's Blocks: the ones that world generation here uses.
public final class Blocks {
	public static final Block f_50016_ = new Block("air", false, false, false);
	public static final Block f_50069_ = new Block("stone", true, false, false);
	public static final Block f_50493_ = new Block("dirt", true, false, false);
	public static final Block f_50440_ = new Block("grass_block", true, false, false);

	private Blocks() {
	}
}
