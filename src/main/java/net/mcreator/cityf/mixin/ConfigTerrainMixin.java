/*
 * Calls CityTerrain.configure inside Config.updateConfigValues just before that method reads the
 * profile's city_projection field, so the read sees the rigid projection value.
 */
package net.mcreator.cityf.mixin;

import net.mcreator.cityf.compat.CityTerrain;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "org.berezka.the_lost_city.Config", remap = false)
public abstract class ConfigTerrainMixin {
	/**
	 * Targeting the GETFIELD of city_projection, with require and allow both 1, means loading
	 * fails unless exactly one such read exists to inject before.
	 */
	@Inject(method = "updateConfigValues",
			at = @At(value = "FIELD", target = "Lorg/berezka/the_lost_city/profiles/GenerationProfile;city_projection:Ljava/lang/String;", opcode = Opcodes.GETFIELD, remap = false),
			remap = false, require = 1, allow = 1)
	private static void cityf$terrainBeforeUndergroundCheck(CallbackInfo info) { CityTerrain.configure(); }
}
