package net.minecraft.world.level.levelgen.structure.pools;

// Stand-in for Minecraft's StructurePoolElement, what a pool hands the jigsaw placer.
public abstract class StructurePoolElement {
}
