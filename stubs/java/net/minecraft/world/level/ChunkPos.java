package net.minecraft.world.level;

// Stand-in for Minecraft's ChunkPos: the x and z of a 16 by 16 chunk.
public record ChunkPos(int x, int z) {
}
