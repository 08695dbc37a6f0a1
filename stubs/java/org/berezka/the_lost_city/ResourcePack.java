/*
 * Reads the bundled city.json, sets its projection and terrain adaptation from the active profile,
 * and stores it in the in-memory resource list; without a profile it does nothing.
 */
package org.berezka.the_lost_city;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.berezka.berezka_api.resources.ResourcesList;
import org.berezka.the_lost_city.profiles.GenerationProfile;

// Stand-in for the Lost City's resource pack: writes the city structure settings from the bundled
// city.json and the active profile.
public final class ResourcePack {
	private ResourcePack() {
	}

	public static void applyStructuresSettings() throws IOException {
		GenerationProfile profile = Config.currentGenerationProfile;
		if (profile == null)
			return;
		try (InputStream input = ResourcePack.class.getResourceAsStream("/data/the_lost_city/worldgen/structure/city.json")) {
			JsonObject city = JsonParser.parseString(new String(input.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
			city.addProperty("projection", profile.city_projection);
			city.addProperty("terrain_adaptation", profile.city_terrain_adaptation);
			applyStructureSettings("city", city.toString());
		}
	}

	public static void applyStructureSettings(String name, String json) {
		ResourcesList.registeredFilesAndData.put("the_lost_city:worldgen/structure/" + name + ".json", json);
	}
}
