/*
 * Hooks StructureStart so structures whose pieces produce an earthworks plan reshape the terrain
 * around them. The plan is computed once per start from its piece list and cached, and a null plan
 * turns every hook into a no-op. When a plan exists, the start's bounding box is widened, so slope
 * chunks around the structure also receive placement calls. Before pieces are placed in a chunk,
 * the ground is shaped from surface heights. After placement, the same per-chunk work is applied
 * again with the restore flag. The work passes from the HEAD hook to the RETURN hook through a
 * ThreadLocal.
 */
package net.mcreator.cityf.mixin;

import java.util.List;

import net.mcreator.cityf.worldgen.CityEarthworks;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = StructureStart.class, remap = false)
public abstract class CityEarthworksMixin {
	@Unique private volatile CityEarthworks.Plan cityf$earthPlan;
	/**
	 * A separate flag is needed because a null plan is a valid cached result; checking the plan
	 * field alone would recompute it on every call for structures without earthworks.
	 */
	@Unique private volatile boolean cityf$earthChecked;
	/**
	 * The field is per thread, so chunk placements of the same start running on different threads
	 * do not overwrite each other's work between HEAD and RETURN.
	 */
	@Unique private final ThreadLocal<CityEarthworks.Work> cityf$chunkWork = new ThreadLocal<>();
	@Shadow(remap = false) public abstract List<StructurePiece> m_73602_();

	@Unique private CityEarthworks.Plan cityf$earthPlan() {
		if (!cityf$earthChecked) { cityf$earthPlan = CityEarthworks.plan(m_73602_()); cityf$earthChecked = true; }
		return cityf$earthPlan;
	}
	@Inject(method = "m_73601_", at = @At("RETURN"), cancellable = true, remap = false, require = 1)
	private void cityf$includeSlopeChunks(CallbackInfoReturnable<BoundingBox> info) {
		// Only the returned box is replaced; the start's own pieces are left unchanged.
		if (cityf$earthPlan() != null) info.setReturnValue(CityEarthworks.expanded(info.getReturnValue()));
	}
	@Inject(method = "m_226850_", at = @At("HEAD"), remap = false, require = 1)
	private void cityf$shapeGround(WorldGenLevel level, StructureManager manager, ChunkGenerator generator,
			RandomSource random, BoundingBox chunkBox, ChunkPos chunk, CallbackInfo info) {
		var plan = cityf$earthPlan();
		if (plan == null) return;
		var randomState = level.m_6018_().m_7726_().m_214994_();
		// Ground height is the block just below the ocean-floor heightmap.
		var work = CityEarthworks.prepare(plan, level, chunkBox,
				(x, z) -> generator.m_223235_(x, z, Heightmap.Types.OCEAN_FLOOR_WG, level, randomState) - 1);
		// This must be stored before pieces are placed, because the RETURN hook has no other way
		// to reach this chunk's work.
		cityf$chunkWork.set(work);
		CityEarthworks.apply(work, level, false);
	}
	@Inject(method = "m_226850_", at = @At("RETURN"), remap = false, require = 1)
	private void cityf$restoreSlopes(WorldGenLevel level, StructureManager manager, ChunkGenerator generator,
			RandomSource random, BoundingBox chunkBox, ChunkPos chunk, CallbackInfo info) {
		var work = cityf$chunkWork.get();
		// Clearing the slot before use keeps a later call on the same thread from picking up this
		// work if its HEAD hook returns early.
		cityf$chunkWork.remove();
		// Work is null when the start has no plan, so the restore pass runs only after a shaping
		// pass.
		if (work != null) CityEarthworks.apply(work, level, true);
	}
}
