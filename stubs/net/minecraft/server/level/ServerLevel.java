// Host stand-in.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage;

	public ServerLevel(MinecraftServer server, Map<BlockPos, BlockState> blocks, DimensionDataStorage dataStorage) {
		super(f_46428_, blocks);
		this.server = server;
		this.dataStorage = dataStorage;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	/**
	 * Records one point whatever the count or distance; Minecraft sends only within range and
	 * returns whether it sent.
	 */
	public <T extends ParticleOptions> boolean m_8624_(ServerPlayer player, T type, boolean longDistance,
			double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		player.particles.add(new Vec3(x, y, z));
		return true;
	}
}
