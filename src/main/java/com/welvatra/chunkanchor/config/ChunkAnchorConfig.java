/*
 * Defines the three server settings on one shared Forge builder and then builds SPEC from them.
 * Static fields initialise in the order written, so every value has to be defined before SPEC is
 * built. Otherwise build() would not capture it.
 */
package com.welvatra.chunkanchor.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Configuration for Chunk Anchor: the per-player anchor cap, whether
 * anchored chunks tick, and the offline grace duration.
 */
public final class ChunkAnchorConfig {
	/**
	 * Shared by every value below. Each define call records its entry here until build() runs.
	 */
	private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

	/**
	 * Defaults to 2 and is limited to 0 through 64. With 10 players and the default, at most 20
	 * chunks are forced.
	 */
	public static final ForgeConfigSpec.IntValue ANCHORS_PER_PLAYER =
		BUILDER
			.comment(
				"[chunkanchor] Chunk Anchors one player may have placed at once, "
					+ "across all dimensions. Each holds exactly one chunk, so this bounds "
					+ "the server's forced chunks at (players x this).")
			.defineInRange("anchorsPerPlayer", 2, 0, 64);

	public static final ForgeConfigSpec.BooleanValue TICK_CHUNKS =
		BUILDER
			.comment(
				"[chunkanchor] On: an anchored chunk ticks fully (crops, furnaces, "
					+ "redstone, entities) as if a player stood in it. "
					+ "Off: the chunk is only kept loaded, which is cheaper but leaves "
					+ "machines paused. Takes effect at the next world load.")
			.define("tickChunks", true);

	/**
	 * Defaults to 30 minutes. The upper bound of 10080 minutes is 7 days, since 10080 / 60 / 24 =
	 * 7.
	 */
	public static final ForgeConfigSpec.IntValue OFFLINE_GRACE_MINUTES =
		BUILDER
			.comment(
				"[chunkanchor] Minutes after its owner logs off before an anchor goes "
					+ "idle and releases its chunk. It wakes the moment the owner logs "
					+ "back in. "
					+ "0 = release on logout, -1 = never release (anchors of offline "
					+ "players keep loading chunks, the most expensive setting). Measured "
					+ "in real time, so it also counts across server restarts.")
			.defineInRange("offlineGraceMinutes", 30, -1, 10080);

	/**
	 * Must stay after every define call, because build() only includes the entries defined so far.
	 */
	public static final ForgeConfigSpec SPEC = BUILDER.build();

	private ChunkAnchorConfig() {
	}
}
