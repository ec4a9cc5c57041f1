// Host stand-in.
package net.minecraftforge.common.world;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;

public class ForgeChunkManager {
	public record Ticket(String modId, BlockPos owner, long chunk, boolean ticking) {
	}

	private static final Map<ServerLevel, Set<Ticket>> TICKETS = new WeakHashMap<>();

	public static boolean forceChunk(ServerLevel level, String modId, BlockPos owner, int chunkX, int chunkZ, boolean add,
			boolean ticking) {
		var ticket = new Ticket(modId, owner, ChunkPos.m_45589_(chunkX, chunkZ), ticking);
		if (add) {
			level.m_6325_(chunkX, chunkZ);
		}
		return add ? tickets(level).add(ticket) : tickets(level).remove(ticket);
	}

	public static Set<Ticket> tickets(ServerLevel level) {
		return TICKETS.computeIfAbsent(level, key -> new HashSet<>());
	}
}
