// Host stand-in.
package net.minecraft.core;

public enum Direction {
	/**
	 * Only DOWN and UP, where Minecraft has six directions.
	 */
	DOWN(-1), UP(1);

	final int stepY;

	Direction(int stepY) {
		this.stepY = stepY;
	}
}
