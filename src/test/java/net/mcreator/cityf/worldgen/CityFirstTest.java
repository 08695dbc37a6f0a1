/*
 * Checks that a jigsaw layout holds exactly one cityf:first per city, placed before any other
 * base, and checks the UniqueFirst.candidates helper that orders pool candidates. The stub placer
 * always takes the first element of a shuffled pool, so the order that candidates returns decides
 * which base each free side gets.
 */
package net.mcreator.cityf.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import org.junit.jupiter.api.Test;

// The jigsaw placer, woven by CityFirstMixin.
class CityFirstTest {
	private static SinglePoolElement element(String id, StructureTemplatePool target) {
		return new SinglePoolElement(new ResourceLocation(id), 1, target);
	}

	@Test
	void oneFirstPerCityTriedBeforeOthers() {
		StructureTemplatePool bases = new StructureTemplatePool(List.of(element("cityf:first", null),
				element("cityf:first", null), element("cityf:second", null), element("cityf:third", null)), null);
		StructureTemplatePool roads = new StructureTemplatePool(List.of(element("cityf:roads_a", bases)), null);
		// Twenty seeds give different shuffles of the base pool, so no single order can make the
		// assertions pass.
		for (long seed = 0; seed < 20; seed++) {
			List<String> ids = JigsawPlacement.layout(element("the_lost_city:start", roads), 64, RandomSource.create(seed))
					.stream().map(piece -> piece.m_209918_().toString()).toList();
			assertEquals(1, Collections.frequency(ids, "cityf:first"), ids::toString);
			// The start and its four roads come first; the next piece is the first base placed.
			assertEquals("cityf:first", ids.get(5), ids::toString);
		}
	}

	@Test
	void uniqueCandidatesLeadOrAreLeftOut() {
		List<String> plain = List.of("a", "b");
		// With no matching element, the same list object comes back.
		assertSame(plain, UniqueFirst.candidates(plain, false, "F"::equals));
		List<String> pool = List.of("a", "F", "b", "F");
		// Matches are moved to the front and the rest keep their order; with the flag true, the
		// matches are dropped instead.
		assertEquals(List.of("F", "F", "a", "b"), UniqueFirst.candidates(pool, false, "F"::equals));
		assertEquals(List.of("a", "b"), UniqueFirst.candidates(pool, true, "F"::equals));
	}
}
