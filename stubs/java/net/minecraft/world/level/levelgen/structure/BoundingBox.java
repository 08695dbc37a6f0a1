/*
 * Inverted corners are kept as given here; Minecraft's constructor reorders them and logs an
 * error.
 */
package net.minecraft.world.level.levelgen.structure;

// Stand-in for Minecraft's BoundingBox: a block box, both corners inclusive.
public record BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
	public int m_162395_() {
		return minX;
	}

	public int m_162396_() {
		return minY;
	}

	public int m_162398_() {
		return minZ;
	}

	public int m_162399_() {
		return maxX;
	}

	public int m_162400_() {
		return maxY;
	}

	public int m_162401_() {
		return maxZ;
	}

	public boolean intersects(BoundingBox other) {
		return minX <= other.maxX && maxX >= other.minX && minY <= other.maxY && maxY >= other.minY
				&& minZ <= other.maxZ && maxZ >= other.minZ;
	}

	public BoundingBox encapsulating(BoundingBox other) {
		return new BoundingBox(Math.min(minX, other.minX), Math.min(minY, other.minY), Math.min(minZ, other.minZ),
				Math.max(maxX, other.maxX), Math.max(maxY, other.maxY), Math.max(maxZ, other.maxZ));
	}
}
