// Host stand-in.
package net.minecraft;

/**
 * Four of the host's many formatting codes.
 */
public enum ChatFormatting {
	GRAY, AQUA, DARK_AQUA, DARK_GRAY
}
