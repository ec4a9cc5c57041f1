// Host stand-in.
package net.minecraft.server;

import com.mojang.authlib.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.event.server.*;
import net.minecraftforge.fml.*;

/**
 * The host's own API. A server on a world folder, its overworld alone, keeps its blocks and saved
 * data across a restart and loads its chunks afresh.
 */
public class MinecraftServer {
	private final Path folder;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<String, CompoundTag> data = new HashMap<>();
	private final List<ServerPlayer> players = new ArrayList<>();
	private ServerLevel overworld;
	private int tickCount;

	public MinecraftServer(Path folder) {
		this.folder = folder;
	}

	public void start() throws IOException {
		ModLoadingContext.get().loadServerConfigs(folder.resolve("serverconfig"));
		overworld = new ServerLevel(this, blocks, new DimensionDataStorage(data));
		MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
	}

	/**
	 * Posts START then END without ticking any level, unlike Minecraft, which ticks its levels
	 * between the two.
	 */
	public void tick() {
		tickCount++;
		for (TickEvent.Phase phase : TickEvent.Phase.values()) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase, this));
		}
	}

	public ServerPlayer login(GameProfile profile) {
		var player = new ServerPlayer(this, overworld, profile);
		players.add(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	public void logout(ServerPlayer player) {
		players.remove(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
	}

	/** Logs every player out, saves the dirty saved data and unloads the server configs. */
	public void stop() {
		List.copyOf(players).forEach(this::logout);
		overworld.m_8895_().save();
		ModLoadingContext.get().unloadServerConfigs();
	}

	public final ServerLevel m_129783_() {
		return overworld;
	}

	/**
	 * Only the overworld exists here, so every other key gives null; Minecraft returns whichever
	 * loaded level matches.
	 */
	public ServerLevel m_129880_(ResourceKey<Level> dimension) {
		return dimension == Level.f_46428_ ? overworld : null;
	}

	public int m_129921_() {
		return tickCount;
	}
}
