// Host stand-in.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.*;

public abstract class ChunkAccess implements BlockGetter {
	private final ChunkPos chunkPos;

	protected ChunkAccess(ChunkPos chunkPos) {
		this.chunkPos = chunkPos;
	}

	public ChunkPos m_7697_() {
		return chunkPos;
	}
}
