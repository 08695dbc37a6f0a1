package org.berezka.the_lost_city;

import java.util.ArrayList;
import java.util.List;

import org.berezka.berezka_api.resources.ResourcesList;

// Stand-in for the Lost City's API: the city content that its cities are built from, and
// resource pack data.
public final class API {
	public static final List<String> buildings = new ArrayList<>(List.of("the_lost_city:house", "the_lost_city:tower"));
	public static final List<String> roads = new ArrayList<>(List.of("the_lost_city:street"));
	public static final List<String> bases = new ArrayList<>();

	private API() {
	}

	public static void deleteAllBuildings() {
		buildings.clear();
	}

	public static void removeAllRoadsFromCity() {
		roads.clear();
	}

	public static void addRoadToCity(String id) {
		roads.add(id);
	}

	public static void addBaseToCity(String id) {
		bases.add(id);
	}

	public static void registerResourcePackData(String namespace, String folder, String file, String json) {
		ResourcesList.registeredFilesAndData.put(namespace + ":" + folder + "/" + file, json);
	}
}
