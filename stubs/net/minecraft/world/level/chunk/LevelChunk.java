// Host stand-in.
package net.minecraft.world.level.chunk;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class LevelChunk extends ChunkAccess {
	private final Level level;
	private final Map<BlockPos, BlockState> blocks;

	public LevelChunk(Level level, ChunkPos pos, Map<BlockPos, BlockState> blocks) {
		super(pos);
		this.level = level;
		this.blocks = blocks;
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
	}

	/** Null when nothing changed. */
	public BlockState m_6978_(BlockPos pos, BlockState state, boolean isMoving) {
		var old = m_8055_(pos);
		if (old == state) {
			return null;
		}
		blocks.put(pos, state);
		// Only the old block's removal hook runs; Minecraft also runs the new state's placement
		// hook.
		old.m_60734_().m_6810_(old, level, pos, state, isMoving);
		return old;
	}
}
