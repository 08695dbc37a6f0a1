package net.minecraft.world.level.levelgen.structure.templatesystem;

// Stand-in for Minecraft's StructureTemplate, which an element may hold inline instead of an id.
public class StructureTemplate {
}
