package com.welvatra.chunkanchor.registry;

import com.welvatra.chunkanchor.anchor.ChunkAnchorItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's single item: {@code fok_chunk_anchor:chunk_anchor}, the block
 * item of {@link ModBlocks#CHUNK_ANCHOR}.
 */
public final class ModItems {
	public static final DeferredRegister<Item> ITEMS =
		DeferredRegister.create(ForgeRegistries.ITEMS, "fok_chunk_anchor");

	/**
	 * Block and item share the registry path chunk_anchor, which ties the item to its block.
	 */
	public static final RegistryObject<Item> CHUNK_ANCHOR = ITEMS.register(
		"chunk_anchor",
		() -> new ChunkAnchorItem(
			ModBlocks.CHUNK_ANCHOR.get(),
			new Item.Properties().m_41497_(Rarity.UNCOMMON)
		)
	);

	private ModItems() {
	}

	/** Registers the {@code DeferredRegister} on the mod bus. */
	public static void register(IEventBus modEventBus) {
		// Must be called during mod construction so the item is present when registry events fire.
		ITEMS.register(modEventBus);
	}
}
