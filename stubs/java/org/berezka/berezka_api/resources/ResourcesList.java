package org.berezka.berezka_api.resources;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the Lost City's resource list: data registered in memory, keyed
// "namespace:folder/file", that a resource pack serves.
public final class ResourcesList {
	public static final Map<String, Object> registeredFilesAndData = new HashMap<>();

	private ResourcesList() {
	}
}
