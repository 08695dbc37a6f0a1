/*
 * Wraps the Lost City's structure settings pass. The terrain profile values are set before it
 * starts, and the patched city structure is published after it returns, so the city.json settings
 * from CityTerrain are applied after the pass's own.
 */
package net.mcreator.cityf.mixin;

import net.mcreator.cityf.compat.CityTerrain;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "org.berezka.the_lost_city.ResourcePack", remap = false)
public abstract class CityTerrainResourcesMixin {
	@Inject(method = "applyStructuresSettings", at = @At("HEAD"), remap = false, require = 1)
	private static void cityf$levelRoads(CallbackInfo info) { CityTerrain.configure(); }
	/**
	 * Running at RETURN means publish applies its city settings after applyStructuresSettings has
	 * finished.
	 */
	@Inject(method = "applyStructuresSettings", at = @At("RETURN"), remap = false, require = 1)
	private static void cityf$publishTerrain(CallbackInfo info) { CityTerrain.publish(); }
}
