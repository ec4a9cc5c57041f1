/*
 * Sets the mod up as Forge constructs it. The block, item and creative-tab registers join the mod
 * bus, along with the listener that adds the anchor to vanilla tabs. The server config is
 * registered, and AnchorService's five handlers join the game bus, where server start, logins,
 * logouts, ticks and chunk loads drive all anchor upkeep.
 */
package com.welvatra.chunkanchor;

import com.welvatra.chunkanchor.anchor.AnchorService;
import com.welvatra.chunkanchor.config.ChunkAnchorConfig;
import com.welvatra.chunkanchor.registry.ModBlocks;
import com.welvatra.chunkanchor.registry.ModCreativeTabs;
import com.welvatra.chunkanchor.registry.ModItems;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Registers the block, item, tab and server config, and subscribes the anchor handlers. */
@Mod("fok_chunk_anchor")
public final class ChunkAnchor {
	public ChunkAnchor() {
		IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
		ModBlocks.register(modEventBus);
		ModItems.register(modEventBus);
		ModCreativeTabs.register(modEventBus);
		modEventBus.addListener(ModCreativeTabs::addToVanillaTabs);
		// As a SERVER config it loads from each world's serverconfig folder when that world
		// starts, and not before.
		ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ChunkAnchorConfig.SPEC);

		MinecraftForge.EVENT_BUS.addListener(AnchorService::onServerStarted);
		MinecraftForge.EVENT_BUS.addListener(AnchorService::onPlayerLoggedIn);
		MinecraftForge.EVENT_BUS.addListener(AnchorService::onPlayerLoggedOut);
		MinecraftForge.EVENT_BUS.addListener(AnchorService::onServerTick);
		MinecraftForge.EVENT_BUS.addListener(AnchorService::onChunkLoad);
	}
}
