// Host stand-in.
package net.minecraft.world.level;

import net.minecraft.core.*;

public class ChunkPos {
	public final int f_45578_;
	public final int f_45579_;

	public ChunkPos(int x, int z) {
		this.f_45578_ = x;
		this.f_45579_ = z;
	}

	public ChunkPos(BlockPos pos) {
		this(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
	}

	public static long m_45589_(int x, int z) {
		return x & 0xFFFFFFFFL | (z & 0xFFFFFFFFL) << 32;
	}

	public static long m_151388_(BlockPos pos) {
		return new ChunkPos(pos).m_45588_();
	}

	public long m_45588_() {
		return m_45589_(f_45578_, f_45579_);
	}

	public int m_45604_() {
		return f_45578_ << 4;
	}

	public int m_45605_() {
		return f_45579_ << 4;
	}
}
