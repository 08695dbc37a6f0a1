/*
 * When horror_element_mod is loaded, registers fifteen structure_set JSON documents for its
 * structures through the Lost City API. Each uses random_spread placement with its own spacing,
 * separation and salt, plus an exclusion zone against the the_lost_city:city structure set with a
 * chunk_count of 16. Each document is built by string concatenation: a per-structure prefix that
 * stops inside the placement object, followed by the shared cityZone suffix. Nothing is registered
 * when the mod is absent.
 */
package net.mcreator.cityf.compat;

import net.minecraftforge.fml.ModList;

import org.berezka.the_lost_city.API;

public final class HorrorCityProtection {
	private HorrorCityProtection() {
	}

	public static void register() {
		// Without this check, placement data would be registered for structures from a mod that is
		// not present.
		if (!ModList.get().isLoaded("horror_element_mod"))
			return;
		// The suffix finishes the JSON: it adds exclusion_zone and then closes, in order, the
		// exclusion_zone object, the placement object and the root object. That accounts for the
		// three closing braces. Any prefix must therefore end just after the salt value, with
		// placement still open.
		String cityZone = ",\"exclusion_zone\":{\"other_set\":\"the_lost_city:city\",\"chunk_count\":16}}}";
		// In random_spread, spacing is the grid cell size in chunks and separation is the minimum
		// gap. Here 24 and 18 leave each start free to vary within 24 - 18 = 6 chunks of its cell.
		// Every entry below keeps separation below spacing.
		raw("crucifiedsect", "{\"structures\":[{\"structure\":\"horror_element_mod:crucifiedsect\",\"weight\":1}],\"placement\":{\"type\":\"minecraft:random_spread\",\"spacing\":24,\"separation\":18,\"salt\":1309861860"
				+ cityZone);
		raw("deathcamp", "{\"structures\":[{\"structure\":\"horror_element_mod:deathcamp\",\"weight\":1}],\"placement\":{\"type\":\"minecraft:random_spread\",\"spacing\":25,\"separation\":20,\"salt\":1792653852"
				+ cityZone);
		raw("devastatedfarm", "{\"structures\":[{\"structure\":\"horror_element_mod:devastatedfarm\",\"weight\":1}],\"placement\":{\"type\":\"minecraft:random_spread\",\"spacing\":36,\"separation\":29,\"salt\":189864551"
				+ cityZone);
		raw("entitytower", "{\"structures\":[{\"structure\":\"horror_element_mod:entitytower\",\"weight\":1}],\"placement\":{\"type\":\"minecraft:random_spread\",\"spacing\":23,\"separation\":21,\"salt\":1149116844"
				+ cityZone);
		raw("forestbody", "{\"structures\":[{\"structure\":\"horror_element_mod:forestbody\",\"weight\":1}],\"placement\":{\"type\":\"minecraft:random_spread\",\"spacing\":19,\"separation\":16,\"salt\":2132945680"
				+ cityZone);
		raw("fortified_church", "{\"structures\":[{\"structure\":\"horror_element_mod:fortified_church\",\"weight\":1}],\"placement\":{\"type\":\"minecraft:random_spread\",\"spacing\":20,\"separation\":15,\"salt\":674604989"
				+ cityZone);
		raw("graveyard", "{\"structures\":[{\"structure\":\"horror_element_mod:graveyard\",\"weight\":1}],\"placement\":{\"type\":\"minecraft:random_spread\",\"spacing\":25,\"separation\":20,\"salt\":2096145733"
				+ cityZone);
		raw("herobrine_sanctum", "{\"structures\":[{\"structure\":\"horror_element_mod:herobrine_sanctum\",\"weight\":1}],\"placement\":{\"type\":\"minecraft:random_spread\",\"spacing\":26,\"separation\":21,\"salt\":594372582"
				+ cityZone);
		raw("laboratory", "{\"structures\":[{\"structure\":\"horror_element_mod:laboratory\",\"weight\":1}],\"placement\":{\"type\":\"minecraft:random_spread\",\"spacing\":35,\"separation\":29,\"salt\":1943062961"
				+ cityZone);
		raw("labyrinth", "{\"structures\":[{\"structure\":\"horror_element_mod:labyrinth\",\"weight\":1}],\"placement\":{\"type\":\"minecraft:random_spread\",\"spacing\":25,\"separation\":20,\"salt\":1077119346"
				+ cityZone);
		raw("laststandhouse", "{\"structures\":[{\"structure\":\"horror_element_mod:laststandhouse\",\"weight\":1}],\"placement\":{\"type\":\"minecraft:random_spread\",\"spacing\":34,\"separation\":23,\"salt\":406111133"
				+ cityZone);
		raw("militaryritual", "{\"structures\":[{\"structure\":\"horror_element_mod:militaryritual\",\"weight\":1}],\"placement\":{\"type\":\"minecraft:random_spread\",\"spacing\":26,\"separation\":23,\"salt\":1544959742"
				+ cityZone);
		raw("psycho_house", "{\"structures\":[{\"structure\":\"horror_element_mod:psycho_house\",\"weight\":1}],\"placement\":{\"type\":\"minecraft:random_spread\",\"spacing\":25,\"separation\":20,\"salt\":1196528117"
				+ cityZone);
		raw("villagertree", "{\"structures\":[{\"structure\":\"horror_element_mod:villagertree\",\"weight\":1}],\"placement\":{\"type\":\"minecraft:random_spread\",\"spacing\":17,\"separation\":12,\"salt\":864383851"
				+ cityZone);
		// This entry has the widest gap between its two values: spacing 30 against separation 13
		// gives 17 chunks of freedom per cell.
		raw("voodoo_sanctum", "{\"structures\":[{\"structure\":\"horror_element_mod:voodoo_sanctum\",\"weight\":1}],\"placement\":{\"type\":\"minecraft:random_spread\",\"spacing\":30,\"separation\":13,\"salt\":826853847"
				+ cityZone);
	}

	/**
	 * Writes the document under namespace horror_element_mod at path
	 * worldgen/structure_set/<name>.json, so name must match the structure set being defined.
	 */
	private static void raw(String name, String json) {
		API.registerResourcePackData("horror_element_mod", "worldgen/structure_set", name + ".json", json);
	}
}
