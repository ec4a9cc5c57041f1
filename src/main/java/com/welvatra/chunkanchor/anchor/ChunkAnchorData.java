/*
 * Keeps the server-wide anchor registry in three maps that must stay consistent: anchors grouped
 * by owner, the same Anchor objects indexed by dimension and chunk key, and an offline timestamp
 * per owner. add and remove update both anchor maps together and then call m_77762_. load rebuilds
 * both maps from the saved list, and m_7176_ writes the anchors and offline times back as two
 * lists of compounds. Owner queries return copies, while inChunk returns the index list itself.
 */
package com.welvatra.chunkanchor.anchor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalLong;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Every registered anchor across all dimensions. Stored in the overworld's data storage, so one instance covers the
 * whole server.
 */
public final class ChunkAnchorData extends SavedData {

    /**
     * Records compare by all four fields, which is how remove finds the matching list entry in
     * both maps.
     */
    public record Anchor(UUID owner, String ownerName, ResourceKey<Level> dimension, BlockPos pos) {

        /**
         * This key is what byChunk is keyed by, and find derives the same key from a bare
         * position.
         */
        public long chunkKey() {
            return ChunkPos.m_151388_(pos);
        }

        public boolean isAt(ResourceKey<Level> otherDimension, BlockPos otherPos) {
            return dimension.equals(otherDimension) && pos.equals(otherPos);
        }
    }

    private static final String DATA_NAME = "fok_chunk_anchors";

    private static final String TAG_ANCHORS = "Anchors";
    private static final String TAG_OFFLINE = "Offline";

    private static final String TAG_OWNER = "Owner";
    private static final String TAG_OWNER_NAME = "OwnerName";
    private static final String TAG_DIMENSION = "Dimension";
    private static final String TAG_POS = "Pos";
    private static final String TAG_SINCE = "Since";

    /**
     * remove drops an owner's entry once its list empties, so a present key means at least one
     * anchor.
     */
    private final Map<UUID, List<Anchor>> byOwner = new HashMap<>();
    /**
     * Set only by markOffline for owners with anchors, and cleared by markOnline or when the
     * owner's last anchor is removed.
     */
    private final Map<UUID, Long> offlineSince = new HashMap<>();
    /**
     * Dimension to chunk key to the anchors in that chunk; unindex prunes empty chunk lists and
     * empty dimension maps.
     */
    private final Map<ResourceKey<Level>, Map<Long, List<Anchor>>> byChunk = new HashMap<>();

    private ChunkAnchorData() {
    }

    public static ChunkAnchorData get(MinecraftServer server) {
        // Passes load and the private constructor with DATA_NAME, so the stored instance is read
        // back or a new empty one is made, and every caller shares it.
        return server.m_129783_().m_8895_()
                .m_164861_(ChunkAnchorData::load, ChunkAnchorData::new, DATA_NAME);
    }

    // ----- queries -----

    public int count(UUID owner) {
        List<Anchor> anchors = byOwner.get(owner);
        // An owner with no entry counts as zero.
        return anchors == null ? 0 : anchors.size();
    }

    public List<Anchor> anchors(UUID owner) {
        List<Anchor> anchors = byOwner.get(owner);
        return anchors == null ? List.of() : List.copyOf(anchors);
    }

    public Set<UUID> owners() {
        return Set.copyOf(byOwner.keySet());
    }

    public Collection<Anchor> all() {
        // Builds a new list each call; its order follows HashMap iteration and is not stable.
        List<Anchor> all = new ArrayList<>();
        byOwner.values().forEach(all::addAll);
        return all;
    }

    /** The anchor placed at exactly this block, if one is registered. */
    public Optional<Anchor> find(ResourceKey<Level> dimension, BlockPos pos) {
        // Uses the chunk index instead of scanning every anchor; the dimension is already applied
        // by byChunk, so only the position is compared, and the first match wins.
        return inChunk(dimension, ChunkPos.m_151388_(pos)).stream()
                .filter(a -> a.pos().equals(pos))
                .findFirst();
    }

    public List<Anchor> inChunk(ResourceKey<Level> dimension, long chunkKey) {
        Map<Long, List<Anchor>> chunks = byChunk.get(dimension);
        if (chunks == null) {
            return Collections.emptyList();
        }
        List<Anchor> anchors = chunks.get(chunkKey);
        // When present, the returned list is the index's own list, so changing it changes the
        // index without calling m_77762_.
        return anchors == null ? Collections.emptyList() : anchors;
    }

    // ----- mutation -----

    public void add(Anchor anchor) {
        // No check for an existing anchor at the same position is made here; both maps receive the
        // same instance.
        byOwner.computeIfAbsent(anchor.owner(), owner -> new ArrayList<>()).add(anchor);
        index(anchor);
        m_77762_();
    }

    public Optional<Anchor> remove(ResourceKey<Level> dimension, BlockPos pos) {
        // find supplies the stored instance, and the owner and chunk lists then drop it by record
        // equality.
        Optional<Anchor> removed = find(dimension, pos);
        removed.ifPresent(anchor -> {
            List<Anchor> anchors = byOwner.get(anchor.owner());
            if (anchors != null) {
                anchors.remove(anchor);
                if (anchors.isEmpty()) {
                    byOwner.remove(anchor.owner());
                    // With no anchors left the owner also loses its offline time, so every owner
                    // left in offlineSince still owns an anchor.
                    offlineSince.remove(anchor.owner());
                }
            }
            unindex(anchor);
            m_77762_();
        });
        return removed;
    }

    public void markOnline(UUID owner) {
        // The data is only marked changed when an offline entry actually existed.
        if (offlineSince.remove(owner) != null) {
            m_77762_();
        }
    }

    /**
     * Owners without anchors are ignored, so no offline time is kept for them.
     */
    public void markOffline(UUID owner, long epochMillis) {
        // putIfAbsent keeps the earliest offline time if the owner is already marked offline.
        if (byOwner.containsKey(owner) && offlineSince.putIfAbsent(owner, epochMillis) == null) {
            m_77762_();
        }
    }

    public OptionalLong offlineSince(UUID owner) {
        Long since = offlineSince.get(owner);
        return since == null ? OptionalLong.empty() : OptionalLong.of(since);
    }

    private void index(Anchor anchor) {
        // Each new chunk list starts with room for two anchors.
        byChunk.computeIfAbsent(anchor.dimension(), dim -> new HashMap<>())
                .computeIfAbsent(anchor.chunkKey(), key -> new ArrayList<>(2))
                .add(anchor);
    }

    private void unindex(Anchor anchor) {
        Map<Long, List<Anchor>> chunks = byChunk.get(anchor.dimension());
        if (chunks == null) {
            return;
        }
        List<Anchor> anchors = chunks.get(anchor.chunkKey());
        if (anchors != null) {
            anchors.remove(anchor);
            if (anchors.isEmpty()) {
                chunks.remove(anchor.chunkKey());
            }
        }
        // The dimension map is dropped once it has no chunks, even when the chunk list itself was
        // not found.
        if (chunks.isEmpty()) {
            byChunk.remove(anchor.dimension());
        }
    }

    // ----- NBT -----

    private static ChunkAnchorData load(CompoundTag tag) {
        // Anchors are inserted directly rather than through add, so reading does not call
        // m_77762_.
        ChunkAnchorData data = new ChunkAnchorData();
        // The compound type selects compound entries; entries of any other type are skipped by
        // the list read.
        for (Tag element : tag.m_128437_(TAG_ANCHORS, Tag.f_178203_)) {
            CompoundTag entry = (CompoundTag) element;
            Anchor anchor = new Anchor(
                    entry.m_128342_(TAG_OWNER),
                    entry.m_128461_(TAG_OWNER_NAME),
                    ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(entry.m_128461_(TAG_DIMENSION))),
                    NbtUtils.m_129239_(entry.m_128469_(TAG_POS)));
            data.byOwner.computeIfAbsent(anchor.owner(), owner -> new ArrayList<>()).add(anchor);
            data.index(anchor);
        }
        for (Tag element : tag.m_128437_(TAG_OFFLINE, Tag.f_178203_)) {
            CompoundTag entry = (CompoundTag) element;
            // Offline times are restored as saved, without checking that the owner still has
            // anchors.
            data.offlineSince.put(entry.m_128342_(TAG_OWNER), entry.m_128454_(TAG_SINCE));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag anchorList = new ListTag();
        // all() gives a fresh list, so the save loop does not depend on the owner lists changing
        // underneath it.
        for (Anchor anchor : all()) {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_(TAG_OWNER, anchor.owner());
            entry.m_128359_(TAG_OWNER_NAME, anchor.ownerName());
            // The dimension is written as its location string and rebuilt into a level key under
            // Registries.f_256858_ in load.
            entry.m_128359_(TAG_DIMENSION, anchor.dimension().m_135782_().toString());
            entry.m_128365_(TAG_POS, NbtUtils.m_129224_(anchor.pos()));
            anchorList.add(entry);
        }
        tag.m_128365_(TAG_ANCHORS, anchorList);

        ListTag offlineList = new ListTag();
        offlineSince.forEach((owner, since) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_(TAG_OWNER, owner);
            entry.m_128356_(TAG_SINCE, since);
            offlineList.add(entry);
        });
        tag.m_128365_(TAG_OFFLINE, offlineList);
        return tag;
    }
}
