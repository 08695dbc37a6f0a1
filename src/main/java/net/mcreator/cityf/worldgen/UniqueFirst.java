package net.mcreator.cityf.worldgen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class UniqueFirst {
	private UniqueFirst() {
	}

	/**
	 * Without any unique piece the list is returned unchanged. Otherwise a new
	 * list holds the unique pieces first (left out when excludeUnique is set),
	 * followed by all others in their original order.
	 */
	public static <T> List<T> candidates(List<T> pool, boolean excludeUnique, Predicate<T> unique) {
		boolean hasUnique = false;
		for (T piece : pool) {
			if (unique.test(piece)) {
				hasUnique = true;
				break;
			}
		}
		// The same list instance is returned, not a copy.
		if (!hasUnique)
			return pool;
		List<T> sorted = new ArrayList<>(pool.size());
		// With excludeUnique set, unique pieces are dropped entirely.
		if (!excludeUnique) {
			for (T piece : pool)
				if (unique.test(piece))
					sorted.add(piece);
		}
		// The predicate is tested again per pass, so it must give the same answer each time.
		for (T piece : pool)
			if (!unique.test(piece))
				sorted.add(piece);
		return sorted;
	}
}
