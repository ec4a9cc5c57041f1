/*
 * Registers the anchor block in the mod's namespace through a DeferredRegister. CHUNK_ANCHOR has
 * no value until that register is attached to the mod event bus and the block registry event has
 * run. The block's light level follows its ACTIVE property: 7 while it holds its chunk, 0
 * otherwise.
 */
package com.welvatra.chunkanchor.registry;

import com.welvatra.chunkanchor.anchor.ChunkAnchorBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's single block: {@code fok_chunk_anchor:chunk_anchor}.
 */
public final class ModBlocks {
	/**
	 * The item register, the creative tab register and the game test holder all use this same
	 * namespace.
	 */
	public static final DeferredRegister<Block> BLOCKS =
		DeferredRegister.create(ForgeRegistries.BLOCKS, "fok_chunk_anchor");

	// Cannot be pushed by pistons; glows while it holds its chunk.
	public static final RegistryObject<Block> CHUNK_ANCHOR = BLOCKS.register("chunk_anchor", () -> new ChunkAnchorBlock(
		BlockBehaviour.Properties.m_284310_()
			.m_284180_(MapColor.f_283927_)
			.m_60913_(3.0F, 1200.0F)
			.m_60918_(SoundType.f_56725_)
			.m_60999_()
			.m_60955_()
			.m_278166_(PushReaction.BLOCK)
			.m_60953_(state -> state.m_61143_(ChunkAnchorBlock.ACTIVE) ? 7 : 0)
	));

	private ModBlocks() {
	}

	/** Registers the {@code DeferredRegister} on the mod bus. */
	public static void register(IEventBus modEventBus) {
		// Must be called before the registry events fire, or CHUNK_ANCHOR is never filled.
		BLOCKS.register(modEventBus);
	}
}
