// Host stand-in.
package net.minecraft.world.phys.shapes;

public final class Shapes {
	/**
	 * Ignores its shapes, unlike Minecraft's union.
	 */
	public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
		return new VoxelShape() {
		};
	}
}
