/*
 * JUnit checks of the whole mod. ChunkAnchor is loaded once, and each test writes a server config,
 * starts a MinecraftServer on a temporary folder, logs players in and right-clicks anchor blocks.
 * It then reads back lit state, held counts, action-bar messages, particles and saved records. The
 * game tests run through GameTestServer.
 */
package com.welvatra.chunkanchor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.*;
import com.welvatra.chunkanchor.anchor.*;
import com.welvatra.chunkanchor.gametest.*;
import com.welvatra.chunkanchor.registry.*;

import java.nio.file.*;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.gametest.framework.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.world.*;
import net.minecraftforge.fml.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;
import org.junit.jupiter.params.*;
import org.junit.jupiter.params.provider.*;

/** The mod's jobs, loaded and run by the host stand-in. */
class ChunkAnchorTest {
	/**
	 * The tooltip's first line, present whether or not a config is loaded.
	 */
	private static final String LINE1 = "Keeps its chunk loaded";
	/** In chunk 1, 2: x 16 to 32, z 32 to 48. */
	private static final BlockPos POS = new BlockPos(20, 64, 36);
	/**
	 * In chunk 0, 0, so its ticket is counted apart from the one for POS.
	 */
	private static final BlockPos OTHER = new BlockPos(0, 64, 0);

	@TempDir
	Path world;

	@BeforeAll
	static void load() throws Exception {
		ModLoadingContext.load(ChunkAnchor.class);
	}

	@Test
	void loadRegistersTheAnchorAndItsTabs() {
		var anchor = List.of(ModItems.CHUNK_ANCHOR.get());
		assertEquals("Chunk Anchor", ModCreativeTabs.MAIN.get().m_40786_().getString());
		// MAIN's icon, its shown items and the vanilla tab's items must each be just the anchor
		// item.
		assertEquals(anchor, items(List.of(ModCreativeTabs.MAIN.get().m_40787_())));
		assertEquals(anchor, items(ModCreativeTabs.MAIN.get().m_260957_()));
		assertEquals(anchor, items(ModLoadingContext.TABS.get(CreativeModeTabs.f_256791_).m_260957_()));
		// No server has loaded the config yet.
		assertEquals(List.of(LINE1), tooltip());
	}

	@Test
	void gameTestServerPassesTheGameTests() throws Exception {
		// Any failed game test, or a count other than five passing, changes this line.
		assertEquals("5 passed, 0 failed",
			GameTestServer.run(ChunkAnchor.class.getName(), ChunkAnchorGameTests.class.getName()));
	}

	@Test
	void usingAnAnchorShowsItsStatusOrClaimsIt() throws Exception {
		// A limit of 1, and tickChunks false, which is why the ticket's last field is false.
		var server = start("anchorsPerPlayer = 1\ntickChunks = false");
		var owner = login(server, "owner");
		var visitor = login(server, "visitor");
		// Setting down an unowned anchor and using it under the limit claims it and gives it a
		// ticket.
		use(owner, POS, true);
		assertEquals(Set.of(new ForgeChunkManager.Ticket("fok_chunk_anchor", POS, ChunkPos.m_151388_(POS), false)),
			ForgeChunkManager.tickets(server.m_129783_()));

		// A non-owner's use shows the status line and traces the chunk border for the visitor
		// alone.
		use(visitor, POS, false);
		var trace = visitor.particles.stream()
			.map(point -> point.f_82479_ + " " + point.f_82480_ + " " + point.f_82481_).toList();
		// The middle of each side of chunk 1, 2, at the anchor's height.
		assertTrue(trace.containsAll(List.of("24.0 64.5 32.0", "24.0 64.5 48.0", "16.0 64.5 40.0", "32.0 64.5 40.0")));
		assertTrue(owner.particles.isEmpty());
		// Suspending directly, with no logout, makes the next status line say idle.
		AnchorService.suspendOwner(server, owner.m_20148_());
		use(visitor, POS, false);

		// At the limit, an unowned anchor stays inert; under it, using one claims it.
		use(owner, OTHER, true);
		assertEquals(List.of(false, 0), state(server, OTHER));
		use(visitor, OTHER, false);
		assertEquals(List.of(true, 1), state(server, OTHER));
		assertEquals(List.of("Anchor claimed", "Inert: nobody owns this anchor", "Limit reached: 1 anchors"), messages(owner));
		assertEquals(List.of("Anchor of owner, holding chunk 1, 2", "Anchor of owner, idle", "Anchor claimed"),
			messages(visitor));
		server.stop();
	}

	/**
	 * Each row gives the config text, the time away, whether the anchor should idle, and the third
	 * tooltip line. Row two works because 300000 ms is exactly 5 minutes and the check is >=. Row
	 * three keeps the 30-minute grace the tooltip shows, and 1740000 ms is only 29 minutes. Row
	 * four's -1 never suspends.
	 */
	@ParameterizedTest
	@CsvSource({
		"offlineGraceMinutes = 0, 0, true, Idles when its owner logs off",
		"offlineGraceMinutes = 5, 300000, true, Idles 5 minutes after its owner logs off",
		"anchorsPerPlayer = 99, 1740000, false, Idles 30 minutes after its owner logs off",
		"offlineGraceMinutes = -1, 999999999, false, Stays on while its owner is offline"})
	void offlineGraceSuspendsTheOwnerUntilTheyReturn(String config, long awayMillis, boolean suspended,
			String offlineLine) throws Exception {
		var server = start(config);
		assertEquals(List.of(LINE1, "Limit: 2 per player", offlineLine), tooltip());
		var owner = login(server, "away");
		use(owner, POS, true);
		server.logout(owner);
		// Moves the recorded logout back by awayMillis, so the grace check sees that long offline;
		// with 0, the logout's own time stands.
		if (awayMillis > 0) {
			ChunkAnchorData.get(server).markOnline(owner.m_20148_());
			ChunkAnchorData.get(server).markOffline(owner.m_20148_(), System.currentTimeMillis() - awayMillis);
		}
		// The tick count rises before events are posted, so tick 20 runs the grace check once.
		for (int tick = 0; tick < 20; tick++) {
			server.tick();
		}
		assertEquals(List.of(!suspended, suspended ? 0 : 1), state(server, POS));
		// Logging back in relights the anchor and restores its ticket in every row.
		server.login(owner.m_36316_());
		assertEquals(List.of(true, 1), state(server, POS));
		server.stop();
	}

	@Test
	void restartHoldsOrSuspendsAnchorsAndPrunesGhosts() throws Exception {
		// Grace is 5 minutes: stop logs recent out just before the restart, while lapsed is
		// backdated 10 minutes.
		var server = start("offlineGraceMinutes = 5");
		var lapsed = login(server, "lapsed");
		use(login(server, "recent"), POS, true);
		use(lapsed, OTHER, true);
		// A record with no block, owned by a player who never logged in and so has no offline
		// time.
		var ghost = new BlockPos(64, 64, 64);
		var data = ChunkAnchorData.get(server);
		data.add(new ChunkAnchorData.Anchor(UUID.randomUUID(), "ghost", server.m_129783_().m_46472_(), ghost));
		server.logout(lapsed);
		data.markOnline(lapsed.m_20148_());
		data.markOffline(lapsed.m_20148_(), System.currentTimeMillis() - 600000);
		server.stop();

		server.start();
		assertEquals(List.of(true, 1), state(server, POS));
		assertEquals(List.of(false, 0), state(server, OTHER));
		assertEquals(1, ChunkAnchorData.get(server).count(lapsed.m_20148_()));
		// The ghost's chunk loaded as its owner's anchors were held again, and pruned it.
		assertTrue(ChunkAnchorData.get(server).find(server.m_129783_().m_46472_(), ghost).isEmpty());
		server.stop();
	}

	private MinecraftServer start(String config) throws Exception {
		// The config file must exist before start, which loads serverconfig.
		Files.createDirectories(world.resolve("serverconfig"));
		Files.writeString(world.resolve("serverconfig/fok_chunk_anchor-server.toml"), config);
		var server = new MinecraftServer(world);
		server.start();
		return server;
	}

	private static ServerPlayer login(MinecraftServer server, String name) {
		return server.login(new GameProfile(UUID.randomUUID(), name));
	}

	/** Uses the anchor at pos, after setting down an unowned one there when asked. */
	private static void use(ServerPlayer player, BlockPos pos, boolean setDown) {
		if (setDown) {
			// Set down directly, so no record or owner exists for it.
			player.m_9236_().m_7731_(pos, ModBlocks.CHUNK_ANCHOR.get().m_49966_(), 3);
		}
		var hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
		// Right-clicks the top face at the block's centre, as a use in game does.
		player.m_9236_().m_8055_(pos).m_60664_(player.m_9236_(), player, InteractionHand.MAIN_HAND, hit);
	}

	/** Whether the anchor at pos is lit, and how many tickets its chunk holds. */
	private static List<Object> state(MinecraftServer server, BlockPos pos) {
		return List.of(server.m_129783_().m_8055_(pos).m_61143_(ChunkAnchorBlock.ACTIVE),
			AnchorService.heldCount(server.m_129783_(), ChunkPos.m_151388_(pos)));
	}

	private static List<String> messages(ServerPlayer player) {
		return player.actionBar.stream().map(Component::getString).toList();
	}

	private static List<?> items(Collection<ItemStack> stacks) {
		return stacks.stream().map(ItemStack::m_41720_).toList();
	}

	private static List<String> tooltip() {
		List<Component> lines = new ArrayList<>();
		// A null level and flag; the lines after LINE1 appear only once a server config is loaded.
		ModItems.CHUNK_ANCHOR.get().m_7373_(new ItemStack(ModItems.CHUNK_ANCHOR.get()), null, lines, null);
		return lines.stream().map(Component::getString).toList();
	}
}
