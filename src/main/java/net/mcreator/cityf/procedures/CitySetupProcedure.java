/*
 * When common setup runs and the Lost City mod is loaded, calls its API to delete buildings and
 * remove roads, then adds one road set and four bases by id, in that order. After that it
 * registers HorrorCityProtection whether or not that mod is present.
 */
package net.mcreator.cityf.procedures;

import javax.annotation.Nullable;

import net.mcreator.cityf.compat.HorrorCityProtection;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import org.berezka.the_lost_city.API;

// Replaces the Lost City buildings and roads with this mod's pieces during common setup.
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CitySetupProcedure {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		execute();
	}

	public static void execute() {
		// Passes null, since no event is at hand when called directly.
		execute(null);
	}

	private static void execute(@Nullable Event event) {
		// Each call checks again whether the mod is loaded.
		if (ModList.get().isLoaded("the_lost_city"))
			API.deleteAllBuildings();
		if (ModList.get().isLoaded("the_lost_city"))
			API.removeAllRoadsFromCity();
		if (ModList.get().isLoaded("the_lost_city"))
			API.addRoadToCity("cityf:roads_a");
		if (ModList.get().isLoaded("the_lost_city"))
			API.addBaseToCity("cityf:first");
		if (ModList.get().isLoaded("the_lost_city"))
			API.addBaseToCity("cityf:second");
		if (ModList.get().isLoaded("the_lost_city"))
			API.addBaseToCity("cityf:third");
		if (ModList.get().isLoaded("the_lost_city"))
			API.addBaseToCity("cityf:fourth");
		// Not guarded, so this runs even without the Lost City mod.
		HorrorCityProtection.register();
	}
}
