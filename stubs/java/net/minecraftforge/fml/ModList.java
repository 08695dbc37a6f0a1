package net.minecraftforge.fml;

import java.util.Collection;
import java.util.Set;

// Stand-in for Forge's ModList: which mods are loaded.
public final class ModList {
	private static final ModList INSTANCE = new ModList();
	private Set<String> loaded = Set.of();

	private ModList() {
	}

	public static ModList get() {
		return INSTANCE;
	}

	public boolean isLoaded(String modId) {
		return loaded.contains(modId);
	}

	void setLoaded(Collection<String> modIds) {
		loaded = Set.copyOf(modIds);
	}
}
