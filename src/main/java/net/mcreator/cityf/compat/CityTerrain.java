/*
 * Sets the current Lost City generation profile to rigid city projection with beard_box terrain
 * adaptation, and republishes the city structure JSON with matching terrain settings. publish
 * first reapplies the profile values. It then reads city.json from the registered resource data,
 * or from the bundled resource if none is registered, patches it and passes it to
 * ResourcePack.applyStructureSettings. Both methods return without effect while no generation
 * profile is current.
 */
package net.mcreator.cityf.compat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.berezka.berezka_api.resources.ResourcesList;
import org.berezka.the_lost_city.Config;
import org.berezka.the_lost_city.ResourcePack;
import org.berezka.the_lost_city.profiles.GenerationProfile;

public final class CityTerrain {
	private CityTerrain() {
	}

	public static void configure() {
		GenerationProfile profile = Config.currentGenerationProfile;
		if (profile == null)
			return;
		profile.city_projection = "rigid";
		profile.city_terrain_adaptation = "beard_box";
	}

	public static void publish() {
		var profile = Config.currentGenerationProfile;
		if (profile == null)
			return;
		configure();

		// Registered data takes precedence; the bundled resource inside the Lost City jar is read
		// only when nothing is registered under this key.
		String json = (String) ResourcesList.registeredFilesAndData.get("the_lost_city:worldgen/structure/city.json");
		if (json == null) {
			try (InputStream input = ResourcePack.class
					.getResourceAsStream("/data/the_lost_city/worldgen/structure/city.json")) {
				if (input == null)
					throw new IllegalStateException("cityf: missing Lost City structure resource");
				json = new String(input.readAllBytes(), StandardCharsets.UTF_8);
			} catch (IOException error) {
				throw new UncheckedIOException(error);
			}
		}
		// addProperty overwrites any existing terrain_adaptation or only_flat_terrain value, so
		// the patch gives the same result however often publish runs.
		JsonObject city = JsonParser.parseString(json).getAsJsonObject();
		city.addProperty("terrain_adaptation", "beard_box");
		city.addProperty("only_flat_terrain", false);
		ResourcePack.applyStructureSettings("city", city.toString());
	}
}
