package org.berezka.the_lost_city.profiles;

// Stand-in for the Lost City's generation profile: the city terrain settings.
public class GenerationProfile {
	public String city_projection;
	public String city_terrain_adaptation;
}
