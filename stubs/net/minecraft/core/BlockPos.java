// Host stand-in.
package net.minecraft.core;

public class BlockPos extends Vec3i {
	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	public BlockPos m_7495_() {
		return m_121945_(Direction.DOWN);
	}

	public BlockPos m_121945_(Direction direction) {
		return new BlockPos(m_123341_(), m_123342_() + direction.stepY, m_123343_());
	}
}
