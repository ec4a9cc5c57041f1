/*
 * Ties each saved anchor record to a Forge chunk ticket and to its block's ACTIVE state, and
 * withdraws an owner's tickets once their offline grace runs out. ChunkAnchorData keeps the
 * records, while SUSPENDED and HELD live only in memory and are rebuilt at each server start.
 * place and remove change the record first and then call hold, the one method that adds or
 * releases tickets, sets ACTIVE and updates HELD. Logins resume owners, a check every 20 ticks
 * suspends lapsed ones, and chunk loads prune records whose block is gone.
 */
package com.welvatra.chunkanchor.anchor;

import com.welvatra.chunkanchor.config.ChunkAnchorConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.world.ForgeChunkManager;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.server.ServerStartedEvent;

/** Keeps anchor records, chunk tickets and light in step; an anchor holds no ticket while its owner is suspended. */
public final class AnchorService {

    /**
     * Owners whose anchors hold no ticket; suspendOwner adds an owner and resumeOwner takes them
     * out.
     */
    private static final Set<UUID> SUSPENDED = new HashSet<>();
    /** Per dimension, the anchors holding a ticket. */
    private static final Map<ResourceKey<Level>, Set<BlockPos>> HELD = new HashMap<>();

    private AnchorService() {
    }

    /**
     * Counts records in every dimension, lit or not; with a limit of 1 and one record, the strict
     * less-than gives false.
     */
    public static boolean canPlace(ServerPlayer player) {
        return ChunkAnchorData.get(player.f_8924_).count(player.m_20148_())
                < ChunkAnchorConfig.ANCHORS_PER_PLAYER.get();
    }

    public static void sendLimitMessage(ServerPlayer player) {
        player.m_5661_(Component.m_237110_("message.fok_chunk_anchor.limit",
                ChunkAnchorConfig.ANCHORS_PER_PLAYER.get()), true);
    }

    /**
     * The record is written even when hold adds no ticket because no anchor block stands at pos;
     * claimed only decides whether the message is shown.
     */
    public static void place(ServerLevel level, BlockPos pos, ServerPlayer player, boolean claimed) {
        ChunkAnchorData.get(level.m_7654_()).add(new ChunkAnchorData.Anchor(
                player.m_20148_(), player.m_36316_().getName(), level.m_46472_(), pos));
        hold(level, pos, true);
        if (claimed) {
            player.m_5661_(Component.m_237115_("message.fok_chunk_anchor.claimed"), true);
        }
    }

    /**
     * Releases the ticket and the HELD entry even when the block is gone, and douses the block
     * only if it is still an anchor.
     */
    public static void remove(ServerLevel level, BlockPos pos) {
        ChunkAnchorData.get(level.m_7654_()).remove(level.m_46472_(), pos);
        hold(level, pos, false);
    }

    public static boolean isSuspended(UUID owner) {
        return SUSPENDED.contains(owner);
    }

    public static void suspendOwner(MinecraftServer server, UUID owner) {
        SUSPENDED.add(owner);
        holdAll(server, owner, false);
    }

    public static void resumeOwner(MinecraftServer server, UUID owner) {
        SUSPENDED.remove(owner);
        holdAll(server, owner, true);
    }

    /**
     * Scans this dimension's held anchors for the packed ChunkPos key, so two anchors in chunk 1,
     * 2 give 2; the count comes from HELD, not from Forge.
     */
    public static int heldCount(ServerLevel level, long chunk) {
        return (int) HELD.getOrDefault(level.m_46472_(), Set.of()).stream()
                .filter(pos -> ChunkPos.m_151388_(pos) == chunk)
                .count();
    }

    /** Prunes the chunk's records whose block is no longer a Chunk Anchor, with their tickets. */
    public static void reconcileChunk(ServerLevel level, LevelChunk chunk) {
        // The copy lets remove change the saved data while the loop runs.
        var anchors = List.copyOf(ChunkAnchorData.get(level.m_7654_())
                .inChunk(level.m_46472_(), chunk.m_7697_().m_45588_()));
        for (ChunkAnchorData.Anchor anchor : anchors) {
            if (!(chunk.m_8055_(anchor.pos()).m_60734_() instanceof ChunkAnchorBlock)) {
                remove(level, anchor.pos());
            }
        }
    }

    /** Outlines the border of pos's chunk, at the anchor's height, for this player alone. */
    public static void traceChunk(ServerLevel level, ServerPlayer player, BlockPos pos) {
        ChunkPos chunk = new ChunkPos(pos);
        // With i from 0 to 16, the points run along all four edges, 16 being the next chunk's
        // first block, so each call sends 68 particles and hits each corner twice. In chunk 1, 2,
        // i = 8 gives x 24 at z 32 and z 48, and z 40 at x 16 and x 32.
        for (int i = 0; i <= 16; i++) {
            for (int[] point : new int[][] {{i, 0}, {i, 16}, {0, i}, {16, i}}) {
                level.m_8624_(player, ParticleTypes.f_123810_, false, chunk.m_45604_() + point[0],
                        pos.m_123342_() + 0.5, chunk.m_45605_() + point[1], 1, 0, 0, 0, 0);
            }
        }
    }

    /**
     * The sets are static and outlive a stopped server in the same process, so they are emptied
     * before applyGrace rebuilds tickets from the records.
     */
    public static void onServerStarted(ServerStartedEvent event) {
        SUSPENDED.clear();
        HELD.clear();
        applyGrace(event.getServer(), true);
    }

    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ChunkAnchorData.get(player.f_8924_).markOnline(player.m_20148_());
            if (isSuspended(player.m_20148_())) {
                resumeOwner(player.f_8924_, player.m_20148_());
            }
        }
    }

    /**
     * Logging out changes no ticket; the grace check reads this time later.
     */
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ChunkAnchorData.get(player.f_8924_).markOffline(player.m_20148_(), System.currentTimeMillis());
        }
    }

    /**
     * Only END counts, since both phases are posted each tick, so ticks 20, 40 and so on run the
     * check.
     */
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Once a second is enough for a grace counted in minutes.
        if (event.phase == TickEvent.Phase.END && event.getServer().m_129921_() % 20 == 0) {
            applyGrace(event.getServer(), false);
        }
    }

    public static void onChunkLoad(ChunkEvent.Load event) {
        if (event.getLevel() instanceof ServerLevel level && event.getChunk() instanceof LevelChunk chunk) {
            reconcileChunk(level, chunk);
        }
    }

    /** Suspends each owner whose offline grace has run out; at start, also resumes all others. */
    private static void applyGrace(MinecraftServer server, boolean resumeOthers) {
        var data = ChunkAnchorData.get(server);
        int grace = ChunkAnchorConfig.OFFLINE_GRACE_MINUTES.get();
        for (UUID owner : data.owners()) {
            var since = data.offlineSince(owner);
            // Neither a negative grace nor a missing offline time ever suspends. Minutes are
            // widened to long before multiplying, and with a grace of 5, an owner gone exactly
            // 300000 ms is suspended.
            if (grace >= 0 && since.isPresent() && System.currentTimeMillis() - since.getAsLong() >= grace * 60_000L) {
                // Owners already suspended are skipped, so their tickets are not released again
                // each second.
                if (!isSuspended(owner)) {
                    suspendOwner(server, owner);
                }
            } else if (resumeOthers) {
                resumeOwner(server, owner);
            }
        }
    }

    private static void holdAll(MinecraftServer server, UUID owner, boolean add) {
        for (ChunkAnchorData.Anchor anchor : ChunkAnchorData.get(server).anchors(owner)) {
            ServerLevel level = server.m_129880_(anchor.dimension());
            if (level != null) {
                hold(level, anchor.pos(), add);
            }
        }
    }

    /** Adds or releases the anchor's ticket, and lights or douses the block where it still is an anchor. */
    private static void hold(ServerLevel level, BlockPos pos, boolean add) {
        var state = level.m_8055_(pos);
        if (state.m_60734_() instanceof ChunkAnchorBlock) {
            // Flag 3 updates neighbours and clients; ACTIVE follows add, so the block shows
            // whether it holds a ticket.
            level.m_7731_(pos, state.m_61124_(ChunkAnchorBlock.ACTIVE, add), 3);
        } else if (add) {
            // A ghost record gets no ticket; loading its chunk, as reading the block may, prunes it.
            return;
        }
        ChunkPos chunk = new ChunkPos(pos);
        // The ticket is owned by pos in pos's chunk; TICK_CHUNKS decides whether Forge ticks the
        // forced chunk.
        ForgeChunkManager.forceChunk(level, "fok_chunk_anchor", pos, chunk.f_45578_, chunk.f_45579_, add,
                ChunkAnchorConfig.TICK_CHUNKS.get());
        Set<BlockPos> held = HELD.computeIfAbsent(level.m_46472_(), dimension -> new HashSet<>());
        if (add) {
            held.add(pos);
        } else {
            held.remove(pos);
        }
    }
}
