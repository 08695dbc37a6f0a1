/*
 * Redirects the two calls in the jigsaw placer that fetch a pool's shuffled element list, so
 * candidates pass through UniqueFirst.candidates. Before filtering, it scans the pieces placed so
 * far for one whose element is the cityf:first template. UniqueFirst receives the shuffled list,
 * that flag and the matching predicate. SinglePoolElementAccessor supplies the template location
 * used for matching.
 */
package net.mcreator.cityf.mixin;

import java.util.List;

import net.mcreator.cityf.worldgen.UniqueFirst;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement$Placer", remap = false)
public abstract class CityFirstMixin {
	@Shadow(remap = false) @Final private List<? super PoolElementStructurePiece> f_210319_;

	/**
	 * Returns true only for single pool elements whose template is stored as a location equal to
	 * cityf:first. Other element types and elements holding an inline template give false.
	 */
	@Unique private static boolean cityf$isFirst(StructurePoolElement element) {
		return element instanceof SinglePoolElementAccessor single
				&& single.cityf$template().left().map(id -> id.toString().equals("cityf:first")).orElse(false);
	}

	/**
	 * require and allow of 2 make mixin loading fail unless exactly two call sites match, so a
	 * changed target cannot go unnoticed.
	 */
	@Redirect(method = "m_227264_", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/levelgen/structure/pools/StructureTemplatePool;m_227362_(Lnet/minecraft/util/RandomSource;)Ljava/util/List;", remap = false),
			require = 2, allow = 2, remap = false)
	private List<StructurePoolElement> cityf$uniqueFirst(StructureTemplatePool pool, RandomSource random) {
		var ordered = pool.m_227362_(random);
		// Whether a "cityf:first" piece is already among the placed pieces.
		boolean placed = false;
		// This is a linear scan over every placed piece on each pool lookup, and it stops at the
		// first match.
		for (var piece : f_210319_) if (piece instanceof PoolElementStructurePiece poolPiece && cityf$isFirst(poolPiece.m_209918_())) { placed = true; break; }
		return UniqueFirst.candidates(ordered, placed, CityFirstMixin::cityf$isFirst);
	}
}
