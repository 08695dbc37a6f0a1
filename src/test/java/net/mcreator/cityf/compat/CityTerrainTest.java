/*
 * Checks that a generation profile asking for terrain projection ends up with rigid projection and
 * beard_box adaptation, both in the Lost City's config values and in the city structure JSON
 * registered under CITY. Config and ResourcesList hold static state, so each test starts from a
 * fresh terrain/none profile set as current with the CITY entry removed, and ends with no current
 * profile. The JSON is checked after either ResourcePack.applyStructuresSettings or
 * CityTerrain.publish.
 */
package net.mcreator.cityf.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.berezka.berezka_api.resources.ResourcesList;
import org.berezka.the_lost_city.Config;
import org.berezka.the_lost_city.ResourcePack;
import org.berezka.the_lost_city.profiles.GenerationProfile;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The Lost City's own calls, woven by ConfigTerrainMixin and CityTerrainResourcesMixin.
class CityTerrainTest {
	private static final String CITY = "the_lost_city:worldgen/structure/city.json";
	private final GenerationProfile profile = new GenerationProfile();

	@BeforeEach
	void activateProfile() {
		profile.city_projection = "terrain";
		profile.city_terrain_adaptation = "none";
		Config.currentGenerationProfile = profile;
		// The shared map is static, so a city left by an earlier test would otherwise already be
		// there when the next test reads it.
		ResourcesList.registeredFilesAndData.remove(CITY);
	}

	@AfterEach
	void deactivateProfile() {
		Config.currentGenerationProfile = null;
	}

	/**
	 * Reads whatever was published under CITY, cast from the map's Object value, so a test must
	 * publish before calling this.
	 */
	private static JsonObject city() {
		return JsonParser.parseString((String) ResourcesList.registeredFilesAndData.get(CITY)).getAsJsonObject();
	}

	@Test
	void configReadsRigidProjection() {
		Config.updateConfigValues();
		assertEquals("rigid", Config.cityProjection);
		// The profile object itself is expected to change from none, not only the value that
		// Config copies out of it.
		assertEquals("beard_box", profile.city_terrain_adaptation);
	}

	@Test
	void noProfileIsLeftAlone() throws Exception {
		// With no current profile, neither the config update nor the structure settings may
		// register a city.
		Config.currentGenerationProfile = null;
		Config.updateConfigValues();
		ResourcePack.applyStructuresSettings();
		assertNull(ResourcesList.registeredFilesAndData.get(CITY));
	}

	@Test
	void publishedCityFollowsTheTerrain() throws Exception {
		ResourcePack.applyStructuresSettings();
		JsonObject city = city();
		// The Lost City wrote the projection itself, so the profile was set before it wrote.
		assertEquals("rigid", city.get("projection").getAsString());
		assertEquals("beard_box", city.get("terrain_adaptation").getAsString());
		assertFalse(city.get("only_flat_terrain").getAsBoolean());
		assertEquals("the_lost_city:start", city.get("start_pool").getAsString());
	}

	@Test
	void registeredCityWinsOverBundledCopy() {
		// A city already in the map, with its own start pool, must be kept, and only its terrain
		// fields are overwritten.
		ResourcesList.registeredFilesAndData.put(CITY, "{\"start_pool\":\"cityf:own\"}");
		CityTerrain.publish();
		assertEquals("cityf:own", city().get("start_pool").getAsString());
		assertEquals("beard_box", city().get("terrain_adaptation").getAsString());
	}

	@Test
	void missingBundledCityIsAnError() throws Exception {
		// Moves the bundled resource aside on disk so it is absent, and the finally block moves it
		// back so later tests still find it.
		Path bundled = Path.of(ResourcePack.class.getResource("/data/the_lost_city/worldgen/structure/city.json").toURI());
		Path aside = bundled.resolveSibling("city.json.aside");
		Files.move(bundled, aside);
		try {
			assertEquals("cityf: missing Lost City structure resource",
					assertThrows(IllegalStateException.class, CityTerrain::publish).getMessage());
		} finally {
			Files.move(aside, bundled);
		}
	}
}
