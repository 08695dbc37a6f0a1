package net.mcreator.cityf;

import net.minecraftforge.fml.common.Mod;

// Forge constructs this class for the mod id; the setup in CitySetupProcedure registers itself
// by its annotation.
@Mod("cityf")
public class CityfMod {
}
