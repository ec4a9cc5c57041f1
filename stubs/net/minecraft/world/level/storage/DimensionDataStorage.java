// Host stand-in.
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.*;

import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Map<String, CompoundTag> stored;

	public DimensionDataStorage(Map<String, CompoundTag> stored) {
		this.stored = stored;
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		return (T) cache.computeIfAbsent(name, key -> stored.containsKey(key) ? load.apply(stored.get(key)) : create.get());
	}

	/**
	 * Dirty entries go into the given map rather than to files, as Minecraft writes them.
	 */
	public void save() {
		cache.forEach((name, data) -> {
			if (data.m_77764_()) {
				stored.put(name, data.m_7176_(new CompoundTag()));
				data.m_77760_(false);
			}
		});
	}
}
