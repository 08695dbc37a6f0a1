package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntBinaryOperator;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraftforge.fml.ModLoader;

import org.berezka.berezka_api.resources.ResourcesList;
import org.berezka.the_lost_city.API;
import org.berezka.the_lost_city.Config;
import org.berezka.the_lost_city.ResourcePack;
import org.berezka.the_lost_city.profiles.GenerationProfile;

// Stand-in for the game with the Lost City: does the host's part for the mod, step by step, and
// prints what each step gave. The arguments are the ids of the other loaded mods.
public final class Example {
	private Example() {
	}

	public static void main(String[] args) throws Exception {
		// With no arguments, the_lost_city is the only other mod marked loaded.
		String[] mods = args.length == 0 ? new String[] { "the_lost_city" } : args;
		ModLoader.start(mods);
		System.out.println("Loaded mods: cityf, " + String.join(", ", mods));
		System.out.println("City roads: " + API.roads + ", bases: " + API.bases + ", buildings: " + API.buildings);
		Map<String, Object> data = ResourcesList.registeredFilesAndData;
		List<String> sets = data.keySet().stream().filter(key -> key.contains("/structure_set/")).sorted().toList();
		System.out.println("Structure sets registered: " + sets.size());
		if (!sets.isEmpty())
			System.out.println("  " + sets.get(0) + " = " + data.get(sets.get(0)));

		GenerationProfile profile = new GenerationProfile();
		profile.city_projection = "terrain";
		profile.city_terrain_adaptation = "none";
		Config.currentGenerationProfile = profile;
		Config.updateConfigValues();
		ResourcePack.applyStructuresSettings();
		System.out.println("Profile: city_projection " + profile.city_projection + ", city_terrain_adaptation "
				+ profile.city_terrain_adaptation + "; the config read " + Config.cityProjection);
		System.out.println("Published city: " + data.get("the_lost_city:worldgen/structure/city.json"));

		// Each base is in the pool twice, so cityf:first is offered more than once.
		List<SinglePoolElement> baseElements = new ArrayList<>(elements(API.bases, 6, null));
		baseElements.addAll(elements(API.bases, 6, null));
		StructureTemplatePool buildings = new StructureTemplatePool(elements(API.buildings, 10, null), null);
		StructureTemplatePool bases = new StructureTemplatePool(baseElements, buildings);
		StructureTemplatePool roads = new StructureTemplatePool(elements(API.roads, 1, bases), null);
		SinglePoolElement start = new SinglePoolElement(new ResourceLocation("the_lost_city:start"), 1, roads);

		// Hills along x and a valley along z.
		IntBinaryOperator terrain = (x, z) -> 64 + (int) Math.round(9 * Math.sin(x / 18.0) + 0.004 * z * z);
		// At (8, 8) the terrain gives 64 + round(9·sin(0.444) + 0.004·64) = 64 + round(3.87 +
		// 0.26) = 68.
		ChunkGenerator generator = new ChunkGenerator(terrain);
		WorldGenLevel level = new WorldGenLevel(0, 128, 20261212L);
		RandomSource random = RandomSource.create(7);
		// Rigid projection: the whole city stands at the height of its start.
		int y = generator.m_223235_(8, 8, Heightmap.Types.WORLD_SURFACE_WG, level, level.m_214994_());
		List<PoolElementStructurePiece> pieces = JigsawPlacement.layout(start, y, random);
		System.out.println("Placed pieces: " + pieces.stream().map(PoolElementStructurePiece::m_209918_).toList());
		StructureStart city = new StructureStart(pieces);
		// The first piece's box is grown over every piece, so it can be set beside the box the
		// start reports.
		BoundingBox piecesBox = pieces.get(0).m_73547_();
		for (StructurePiece piece : pieces)
			piecesBox = piecesBox.encapsulating(piece.m_73547_());
		BoundingBox box = city.m_73601_();
		System.out.println("Pieces' box: " + piecesBox);
		System.out.println("Reported box: " + box);

		// The level is generated 16 blocks past the box on each side, so the surface around the
		// city exists before placing.
		generator.generate(level, box.minX() - 16, box.minZ() - 16, box.maxX() + 16, box.maxZ() + 16);
		System.out.println("Surface along z = 8, x from " + box.minX() + " to " + box.maxX() + " by 4:");
		System.out.println("  before: " + surface(level, box));
		generator.place(city, level, random);
		System.out.println("  after:  " + surface(level, box));
	}

	private static List<SinglePoolElement> elements(List<String> ids, int height, StructureTemplatePool target) {
		return ids.stream().map(id -> new SinglePoolElement(new ResourceLocation(id), height, target)).toList();
	}

	private static List<Integer> surface(WorldGenLevel level, BoundingBox box) {
		List<Integer> heights = new ArrayList<>();
		for (int x = box.minX(); x <= box.maxX(); x += 4)
			heights.add(level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, 8) - 1);
		return heights;
	}
}
