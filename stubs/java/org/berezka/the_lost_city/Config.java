package org.berezka.the_lost_city;

import org.berezka.the_lost_city.profiles.GenerationProfile;

// Stand-in for the Lost City's config: reads the active profile's city projection.
public final class Config {
	public static GenerationProfile currentGenerationProfile;
	/** What the last update read; null without a profile. */
	public static String cityProjection;

	private Config() {
	}

	public static void updateConfigValues() {
		GenerationProfile profile = currentGenerationProfile;
		cityProjection = profile == null ? null : profile.city_projection;
	}
}
