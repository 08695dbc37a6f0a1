package net.minecraft.world.level;

// Stand-in for Minecraft's StructureManager; placement here takes it and needs nothing of it.
public class StructureManager {
}
