package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Either;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

// Stand-in for Minecraft's SinglePoolElement: one template by id. Its height and the pool that its
// jigsaw connectors lead to stand in for what the template holds.
public class SinglePoolElement extends StructurePoolElement {
	private final Either<ResourceLocation, StructureTemplate> f_210411_;
	final int height;
	/** Null when the element has no connectors. */
	final StructureTemplatePool target;

	public SinglePoolElement(ResourceLocation id, int height, StructureTemplatePool target) {
		this.f_210411_ = Either.left(id);
		this.height = height;
		this.target = target;
	}

	@Override
	public String toString() {
		// Minecraft's form is Single[...]; here it is the bare id.
		return f_210411_.left().map(Object::toString).orElse("inline");
	}
}
