/*
 * Registers the mod's own creative tab, whose icon and only entry are the anchor item. It also
 * adds that item to one vanilla tab while the tab's contents are built. addToVanillaTabs only has
 * an effect once it is subscribed to the contents-building event.
 */
package com.welvatra.chunkanchor.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's single creative tab plus the vanilla-tab placement.
 */
public final class ModCreativeTabs {
	public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
		DeferredRegister.create(Registries.f_279569_, "fok_chunk_anchor");

	/**
	 * Both the icon and the display list are given as lambdas. The item is therefore looked up
	 * only when the tab is built, after item registration has filled ModItems.CHUNK_ANCHOR.
	 */
	public static final RegistryObject<CreativeModeTab> MAIN = CREATIVE_TABS.register(
		"main",
		() -> CreativeModeTab.builder()
			.m_257941_(Component.m_237115_("itemGroup.fok_chunk_anchor"))
			.m_257737_(() -> new ItemStack(ModItems.CHUNK_ANCHOR.get()))
			.m_257501_((params, output) -> output.m_246326_(ModItems.CHUNK_ANCHOR.get()))
			.m_257652_()
	);

	private ModCreativeTabs() {
	}

	/** Registers the {@code DeferredRegister} on the mod bus. */
	public static void register(IEventBus modEventBus) {
		// Like the block and item registers, this must be attached before registry events fire, or
		// MAIN stays empty.
		CREATIVE_TABS.register(modEventBus);
	}

	/** Also lists the anchor in one of the vanilla creative tabs. */
	public static void addToVanillaTabs(BuildCreativeModeTabContentsEvent event) {
		// Compares tab keys by identity, and every other tab's contents are left as they are.
		if (event.getTabKey() == CreativeModeTabs.f_256791_) {
			event.m_246326_(ModItems.CHUNK_ANCHOR.get());
		}
	}
}
