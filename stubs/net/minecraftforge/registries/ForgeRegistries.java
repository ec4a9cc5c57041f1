// Host stand-in.
package net.minecraftforge.registries;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public class ForgeRegistries {
	public static final IForgeRegistry<Block> BLOCKS = registry("block");
	public static final IForgeRegistry<Item> ITEMS = registry("item");

	/**
	 * Only a registry key is held; no entries are stored, unlike Forge.
	 */
	private static <V> IForgeRegistry<V> registry(String name) {
		var key = ResourceKey.<V>m_135788_(new ResourceLocation(name));
		return () -> key;
	}
}
