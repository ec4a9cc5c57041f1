// Host stand-in.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.level.*;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> f_46428_ =
			ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));

	/**
	 * Always false here; in Minecraft it is true for a client-side level.
	 */
	public final boolean f_46443_;
	private final ResourceKey<Level> dimension;
	private final Map<BlockPos, BlockState> blocks;
	private final Map<Long, LevelChunk> chunks = new HashMap<>();

	protected Level(ResourceKey<Level> dimension, Map<BlockPos, BlockState> blocks) {
		this.f_46443_ = false;
		this.dimension = dimension;
		this.blocks = blocks;
	}

	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	@Override
	public MinecraftServer m_7654_() {
		return null;
	}

	public LevelChunk m_6325_(int x, int z) {
		long key = ChunkPos.m_45589_(x, z);
		LevelChunk chunk = chunks.get(key);
		if (chunk == null) {
			chunk = new LevelChunk(this, new ChunkPos(x, z), blocks);
			chunks.put(key, chunk);
			MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, this));
		}
		return chunk;
	}

	public LevelChunk m_46745_(BlockPos pos) {
		return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return m_46745_(pos).m_8055_(pos);
	}

	/**
	 * The flags are ignored, so no neighbour updates or client syncing happen as in Minecraft.
	 */
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		return m_46745_(pos).m_6978_(pos, state, false) != null;
	}
}
