package net.mcreator.cityf.worldgen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.IntBinaryOperator;

import net.mcreator.cityf.mixin.SinglePoolElementAccessor;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

// Terrain shaping around the city pieces: flattened lots and slope bands.
public final class CityEarthworks {
	private CityEarthworks() {
	}

	private static final Set<String> OWN_IDS = Set.of("cityf:first", "cityf:second", "cityf:third", "cityf:fourth",
			"cityf:roads_a", "the_lost_city:start");

	/**
	 * The city plan: the boxes of the city's own pieces, the reserved boxes (the
	 * parts of other pieces that lie below the city ground), the city ground
	 * height (median base of the roads, or of all own pieces without roads) and
	 * the one-block-high surface lots at ground level above those other pieces.
	 */
	public record Plan(List<BoundingBox> lots, List<BoundingBox> reserved, int ground, List<BoundingBox> surfaceLots) {
		public Plan(List<BoundingBox> lots, List<BoundingBox> reserved, int ground) {
			this(lots, reserved, ground, List.of());
		}
	}

	private static String id(StructurePiece piece) {
		if (piece instanceof PoolElementStructurePiece pool
				&& pool.m_209918_() instanceof SinglePoolElementAccessor accessor)
			return accessor.cityf$template().left().map(Object::toString).orElse("");
		// Pieces that are not single pool elements get an empty id and count as foreign.
		return "";
	}

	public static Plan plan(List<StructurePiece> pieces) {
		List<BoundingBox> own = new ArrayList<>();
		List<BoundingBox> others = new ArrayList<>();
		List<Integer> roadGrounds = new ArrayList<>();
		List<Integer> ownGrounds = new ArrayList<>();
		for (StructurePiece piece : pieces) {
			String pieceId = id(piece);
			BoundingBox box = piece.m_73547_();
			if (OWN_IDS.contains(pieceId)) {
				own.add(box);
				ownGrounds.add(box.m_162396_());
				if (pieceId.equals("cityf:roads_a"))
					roadGrounds.add(box.m_162396_());
			} else {
				others.add(box);
			}
		}
		// Null means no own piece was found and nothing should be shaped.
		if (own.isEmpty())
			return null;
		// Road bases win when any road piece exists, so tall buildings do not lift the city
		// ground.
		List<Integer> grounds = roadGrounds.isEmpty() ? ownGrounds : roadGrounds;
		Collections.sort(grounds);
		// Median of the sorted bases, upper middle on even counts; bases 60, 64, 70, 71 give index
		// 2, so ground is 70.
		int ground = grounds.get(grounds.size() / 2);
		List<BoundingBox> reserved = new ArrayList<>();
		List<BoundingBox> surfaceLots = new ArrayList<>();
		for (BoundingBox box : others) {
			// Only pieces reaching below the ground are kept; their box is cut to end at ground -
			// 1 so the shaping never digs into them.
			if (box.m_162396_() < ground) {
				reserved.add(new BoundingBox(box.m_162395_(), box.m_162396_(), box.m_162398_(), box.m_162399_(),
						Math.min(box.m_162400_(), ground - 1), box.m_162401_()));
				// A single layer at ground level over the piece's footprint.
				surfaceLots.add(new BoundingBox(box.m_162395_(), ground, box.m_162398_(), box.m_162399_(), ground,
						box.m_162401_()));
			}
		}
		return new Plan(List.copyOf(own), List.copyOf(reserved), ground, List.copyOf(surfaceLots));
	}

	/**
	 * Grows the box horizontally by the slope reach on every side.
	 */
	public static BoundingBox expanded(BoundingBox box) {
		int margin = NaturalSlope.REACH;
		return new BoundingBox(box.m_162395_() - margin, box.m_162396_(), box.m_162398_() - margin,
				box.m_162399_() + margin, box.m_162400_(), box.m_162401_() + margin);
	}

	private static boolean reserved(List<BoundingBox> boxes, int x, int y, int z) {
		for (BoundingBox box : boxes) {
			if (x >= box.m_162395_() && x <= box.m_162399_() && z >= box.m_162398_() && z <= box.m_162401_()
					&& y >= box.m_162396_() && y <= box.m_162400_())
				return true;
		}
		return false;
	}

	/**
	 * One column to shape: its x/z, target surface height, original surface,
	 * whether it lies inside a lot, the foundation height below the covering
	 * lots and whether it lies on a surface lot outside the own lots.
	 */
	public record Column(int x, int z, int target, int original, boolean inside, int foundation, boolean capSurface) {
	}

	/**
	 * The prepared columns of a box together with the plan whose reservations
	 * are clipped to that box.
	 */
	public record Work(Plan plan, List<Column> columns) {
	}

	/**
	 * Computes the columns to shape inside the box without writing any blocks.
	 * Only lots within the slope reach of the box are considered.
	 */
	public static Work prepare(Plan plan, WorldGenLevel level, BoundingBox box, IntBinaryOperator terrain) {
		List<Column> columns = new ArrayList<>();
		int minY = level.m_141937_() + 1;
		int maxY = level.m_151558_() - 1;
		int reach = NaturalSlope.REACH;
		List<BoundingBox> lots = new ArrayList<>();
		List<BoundingBox> reserved = new ArrayList<>();
		List<BoundingBox> surfaceLots = new ArrayList<>();
		// Lots and surface lots within the slope reach still shape this box's slope band, so they
		// are kept with that margin.
		for (BoundingBox lot : plan.lots())
			if (lot.m_162395_() <= box.m_162399_() + reach && lot.m_162399_() >= box.m_162395_() - reach
					&& lot.m_162398_() <= box.m_162401_() + reach && lot.m_162401_() >= box.m_162398_() - reach)
				lots.add(lot);
		for (BoundingBox lot : plan.surfaceLots())
			if (lot.m_162395_() <= box.m_162399_() + reach && lot.m_162399_() >= box.m_162395_() - reach
					&& lot.m_162398_() <= box.m_162401_() + reach && lot.m_162401_() >= box.m_162398_() - reach)
				surfaceLots.add(lot);
		// Reserved boxes only protect blocks inside this box, so they are clipped without margin.
		for (BoundingBox part : plan.reserved())
			if (part.m_162395_() <= box.m_162399_() && part.m_162399_() >= box.m_162395_()
					&& part.m_162398_() <= box.m_162401_() && part.m_162401_() >= box.m_162398_())
				reserved.add(part);
		// Terrain height sampled every 8 blocks and interpolated bilinearly.
		IntBinaryOperator sampled = NaturalSlope.sampledHeight(terrain);
		for (int x = box.m_162395_(); x <= box.m_162399_(); x++) {
			for (int z = box.m_162398_(); z <= box.m_162401_(); z++) {
				double minDist = Double.POSITIVE_INFINITY;
				// One below the lowest base of any lot covering this column.
				int groundLimit = plan.ground() - 1;
				for (BoundingBox lot : lots) {
					double distance = NaturalSlope.distance(x, z, lot.m_162395_(), lot.m_162398_(), lot.m_162399_(),
							lot.m_162401_());
					minDist = Math.min(minDist, distance);
					if (distance == 0)
						groundLimit = Math.min(groundLimit, lot.m_162396_() - 1);
				}
				// Surface lots are only capped outside the own lots.
				boolean inside = minDist == 0;
				boolean capSurface = false;
				for (BoundingBox lot : surfaceLots) {
					double distance = NaturalSlope.distance(x, z, lot.m_162395_(), lot.m_162398_(), lot.m_162399_(),
							lot.m_162401_());
					// Surface lots also pull the slope band, but they never lower the foundation
					// limit.
					minDist = Math.min(minDist, distance);
					if (distance == 0 && !inside)
						capSurface = true;
				}
				// Columns at or beyond the reach keep their natural terrain and are skipped.
				if (minDist >= NaturalSlope.REACH)
					continue;
				// Exact height on lots, sampled height on the slope band.
				int original = minDist == 0
						? level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z) - 1
						: sampled.applyAsInt(x, z);
				// The target is clamped one block inside the level's height range, so writes stay
				// within the world.
				int target = Math.max(minY,
						Math.min(maxY, NaturalSlope.surface(x, z, plan.ground(), original, minDist, level.m_7328_())));
				// A column on a surface lot counts as inside too, so the first pass flattens it;
				// capSurface tells it apart.
				columns.add(new Column(x, z, target, original, minDist == 0, groundLimit, capSurface));
			}
		}
		return new Work(new Plan(plan.lots(), List.copyOf(reserved), plan.ground(), plan.surfaceLots()),
				List.copyOf(columns));
	}

	/** Single-pass convenience: prepare and apply directly. */
	public static void shape(Plan plan, WorldGenLevel level, BoundingBox box) {
		Work work = prepare(plan, level, box, (x, z) -> level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z) - 1);
		// Excavate the lots first, then cap and fill.
		apply(work, level, false);
		apply(work, level, true);
	}

	/**
	 * Writes the prepared columns. Without cap only the lot columns are
	 * excavated down to their target; with cap the columns outside the lots are
	 * excavated and every column is filled with grass, dirt and stone downwards
	 * until 8 solid blocks in a row are found below the fill layer. Reserved
	 * boxes and block entities are never written.
	 */
	public static void apply(Work work, WorldGenLevel level, boolean cap) {
		final BlockState topState = Blocks.f_50440_.m_49966_();
		final BlockState subState = Blocks.f_50493_.m_49966_();
		final BlockState deepState = Blocks.f_50069_.m_49966_();
		final BlockState airState = Blocks.f_50016_.m_49966_();
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		int minY = level.m_141937_() + 1;
		int maxY = level.m_151558_() - 1;
		for (Column column : work.columns()) {
			// The first pass touches only lot columns; the second handles everything else.
			if (!cap && !column.inside())
				continue;
			int x = column.x();
			int z = column.z();
			int target = column.target();
			List<BoundingBox> covering = List.of();
			for (BoundingBox box : work.plan().reserved()) {
				if (x >= box.m_162395_() && x <= box.m_162399_() && z >= box.m_162398_() && z <= box.m_162401_()) {
					if (covering.isEmpty())
						covering = new ArrayList<>();
					covering.add(box);
				}
			}
			if (!cap || !column.inside()) {
				// Clear everything above the target, starting from the higher of the
				// original and the current surface.
				for (int y = Math.min(maxY,
						Math.max(column.original() + 1, level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z))); y > target; y--) {
					if (reserved(covering, x, y, z))
						continue;
					pos.m_122178_(x, y, z);
					BlockState current = level.m_8055_(pos);
					// Block entities are left in place.
					if (!current.m_60795_() && !current.m_155947_())
						level.m_7731_(pos, airState, 2);
				}
			}
			if (!cap)
				continue;
			// Inside own lots the fill starts below the lowest covering lot base, so the pieces
			// themselves are not overwritten.
			int start = column.inside() && !column.capSurface() ? column.foundation() : target;
			int run = 0;
			// Stops after 8 solid blocks in a row, or at the bottom of the world.
			for (int h = start; h >= minY && run < 8; h--) {
				if (reserved(covering, x, h, z)) {
					run = 0;
					continue;
				}
				pos.m_122178_(x, h, z);
				BlockState current = level.m_8055_(pos);
				// Block entities are never overwritten.
				if (current.m_155947_()) {
					run = 0;
					continue;
				}
				// Air or any block holding a fluid counts as open.
				boolean open = current.m_60795_() || !current.m_60819_().m_76178_();
				// Below the fill layer only open blocks are filled; solid ones count
				// towards the run that ends the column.
				if (h < target - 3 && !open) {
					if (current.m_60804_(level, pos))
						run++;
					else
						run = 0;
					continue;
				}
				// Within the fill layer every block is written, below it only open ones.
				boolean fill = h >= target - 3 || open;
				// On surface lots, solid blocks are kept even within the fill layer.
				fill &= !column.capSurface() || open;
				if (fill) {
					BlockState next = h == target ? topState : h >= target - 3 ? subState : deepState;
					// Unchanged states are not rewritten.
					if (current != next)
						level.m_7731_(pos, next, 2);
				}
				if (h >= target - 3 || open)
					run = 0;
				else if (current.m_60804_(level, pos))
					run++;
				else
					run = 0;
			}
		}
	}
}
