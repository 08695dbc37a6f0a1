package net.minecraft.world.level.levelgen.structure.pools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.util.RandomSource;

// Stand-in for Minecraft's StructureTemplatePool: elements, and the pool to fall back on.
public class StructureTemplatePool {
	private final List<StructurePoolElement> elements;
	/** Null when there is none. */
	final StructureTemplatePool fallback;

	public StructureTemplatePool(List<? extends StructurePoolElement> elements, StructureTemplatePool fallback) {
		this.elements = List.copyOf(elements);
		this.fallback = fallback;
	}

	/** A copy of the elements in a random order. */
	public List<StructurePoolElement> m_227362_(RandomSource random) {
		// No weights here; Minecraft repeats elements by weight.
		List<StructurePoolElement> shuffled = new ArrayList<>(elements);
		for (int i = shuffled.size() - 1; i > 0; i--)
			Collections.swap(shuffled, i, random.nextInt(i + 1));
		return shuffled;
	}
}
