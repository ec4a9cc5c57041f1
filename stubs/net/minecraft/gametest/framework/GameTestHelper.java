// Host stand-in.
package net.minecraft.gametest.framework;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class GameTestHelper {
	private final ServerLevel level;
	private final BlockPos origin;
	boolean succeeded;

	public GameTestHelper(ServerLevel level, BlockPos origin) {
		this.level = level;
		this.origin = origin;
	}

	public ServerLevel m_177100_() {
		return level;
	}

	public BlockPos m_177449_(BlockPos pos) {
		return new BlockPos(origin.m_123341_() + pos.m_123341_(), origin.m_123342_() + pos.m_123342_(),
				origin.m_123343_() + pos.m_123343_());
	}

	public BlockState m_177232_(BlockPos pos) {
		return level.m_8055_(m_177449_(pos));
	}

	public void m_177245_(BlockPos pos, Block block) {
		level.m_7731_(m_177449_(pos), block.m_49966_(), 3);
	}

	public void m_177434_(BlockPos pos) {
		m_177245_(pos, Blocks.f_50016_);
	}

	/**
	 * Throws AssertionError here, where Minecraft's fail throws GameTestAssertException.
	 */
	public void m_177284_(String message) {
		throw new AssertionError(message);
	}

	public void m_177412_() {
		succeeded = true;
	}
}
