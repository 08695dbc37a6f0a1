/*
 * Exposes the SinglePoolElement template field as an Either: the left side holds a template
 * ResourceLocation and the right side an inline StructureTemplate. CityFirstMixin reads only the
 * left side to recognise cityf:first.
 */
package net.mcreator.cityf.mixin;

import com.mojang.datafixers.util.Either;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = SinglePoolElement.class, remap = false)
public interface SinglePoolElementAccessor {
	@Accessor(value = "f_210411_", remap = false)
	Either<ResourceLocation, StructureTemplate> cityf$template();
}
