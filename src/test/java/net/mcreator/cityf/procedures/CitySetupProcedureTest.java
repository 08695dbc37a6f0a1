/*
 * Runs the Forge loader with different sets of loaded mod ids and checks what setup leaves in the
 * Lost City API lists and in the registered data map. With the_lost_city loaded, the buildings
 * list must be empty and roads and bases must hold only this mod's entries. With no ids, the three
 * lists must be unchanged. With horror_element_mod loaded, fifteen structure sets must be
 * registered, each placing its own structure and kept 16 chunks from the Lost City's city set.
 */
package net.mcreator.cityf.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.ModLoader;

import org.berezka.berezka_api.resources.ResourcesList;
import org.berezka.the_lost_city.API;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Common setup as Forge runs it: the loader constructs the mod and posts the event to
// CitySetupProcedure.init.
class CitySetupProcedureTest {
	private static final String HORROR_SETS = "horror_element_mod:worldgen/structure_set/";

	private static List<String> horrorSets() {
		return ResourcesList.registeredFilesAndData.keySet().stream().filter(key -> key.startsWith(HORROR_SETS)).toList();
	}

	@BeforeEach
	void clearData() {
		// The map is static, so horror sets registered by one test would otherwise be counted by
		// another.
		ResourcesList.registeredFilesAndData.clear();
	}

	@Test
	void lostCityHoldsOnlyOwnRoadAndBases() throws Exception {
		ModLoader.start("the_lost_city");
		assertEquals(List.of(), API.buildings);
		assertEquals(List.of("cityf:roads_a"), API.roads);
		assertEquals(List.of("cityf:first", "cityf:second", "cityf:third", "cityf:fourth"), API.bases);
		assertEquals(List.of(), horrorSets());
	}

	@Test
	void withoutLostCityNothingChanges() throws Exception {
		// Copies are taken so that any change to the live lists shows up when they are compared
		// afterwards.
		List<List<String>> before = List.of(List.copyOf(API.buildings), List.copyOf(API.roads), List.copyOf(API.bases));
		ModLoader.start();
		assertEquals(before, List.of(API.buildings, API.roads, API.bases));
	}

	@Test
	void horrorStructuresKeepClearOfCities() throws Exception {
		ModLoader.start("horror_element_mod");
		Map<String, Object> data = ResourcesList.registeredFilesAndData;
		assertEquals(15, horrorSets().size());
		for (String key : horrorSets()) {
			JsonObject set = JsonParser.parseString((String) data.get(key)).getAsJsonObject();
			// For example, a key ending in structure_set/x.json gives the name x, and the set's
			// first structure must then be horror_element_mod:x.
			String name = key.substring(HORROR_SETS.length()).replace(".json", "");
			assertEquals("horror_element_mod:" + name, set.getAsJsonArray("structures").get(0).getAsJsonObject()
					.get("structure").getAsString());
			JsonObject placement = set.getAsJsonObject("placement");
			// Spacing above separation is the rule that random spread placement needs, so every
			// set must keep it.
			assertTrue(placement.get("spacing").getAsInt() > placement.get("separation").getAsInt(), key);
			JsonObject zone = placement.getAsJsonObject("exclusion_zone");
			assertEquals("the_lost_city:city", zone.get("other_set").getAsString());
			assertEquals(16, zone.get("chunk_count").getAsInt());
		}
	}
}
