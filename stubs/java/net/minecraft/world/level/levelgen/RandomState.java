package net.minecraft.world.level.levelgen;

// Stand-in for Minecraft's RandomState, the noise state that a generator's height query takes.
public class RandomState {
}
