// Host stand-in.
package net.minecraftforge.event.level;

import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.*;
import net.minecraftforge.eventbus.api.*;

public class ChunkEvent extends Event {
	private final ChunkAccess chunk;
	private final LevelAccessor level;

	public ChunkEvent(ChunkAccess chunk, LevelAccessor level) {
		this.chunk = chunk;
		this.level = level;
	}

	public ChunkAccess getChunk() {
		return chunk;
	}

	public LevelAccessor getLevel() {
		return level;
	}

	public static class Load extends ChunkEvent {
		public Load(ChunkAccess chunk, LevelAccessor level) {
			super(chunk, level);
		}
	}
}
