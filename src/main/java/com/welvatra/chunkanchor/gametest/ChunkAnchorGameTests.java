/*
 * Runs Forge game tests on anchor placement, the per-player cap, chunk tickets, suspension of away
 * owners, pruning of ghost records and claiming of unowned anchors. Each test acts through a fake
 * player whose UUID comes from a fixed name, so its records are kept apart from the other tests'.
 * Anchors are placed through the real block item path and then checked through block state, the
 * saved ChunkAnchorData fetched from the server, and AnchorService ticket counts. The anchor
 * records live on the server rather than in the test structure, so each test that places an anchor
 * breaks it again before finishing. This keeps counts from carrying over into the other tests.
 */
package com.welvatra.chunkanchor.gametest;

import com.welvatra.chunkanchor.anchor.AnchorService;
import com.welvatra.chunkanchor.anchor.ChunkAnchorBlock;
import com.welvatra.chunkanchor.anchor.ChunkAnchorData;
import com.welvatra.chunkanchor.registry.ModBlocks;
import com.welvatra.chunkanchor.registry.ModItems;
import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

/**
 * Game tests for Chunk Anchor.
 *
 * <p>Each test runs inside its own structure template. All coordinates are
 * relative to the template origin.</p>
 */
@GameTestHolder("fok_chunk_anchor")
@PrefixGameTestTemplate(false)
public final class ChunkAnchorGameTests {
	/**
	 * With the class prefix turned off, every test loads the template by this bare name.
	 */
	private static final String TEMPLATE = "empty";

	/** Floor block beneath {@link #CENTRE}. */
	private static final BlockPos FLOOR = new BlockPos(1, 0, 1);
	/** Where the first anchor is placed. */
	private static final BlockPos CENTRE = new BlockPos(1, 1, 1);
	/**
	 * One block along x from CENTRE, so it needs its own floor block in the cap test.
	 */
	private static final BlockPos SECOND = new BlockPos(2, 1, 1);
	/**
	 * One block along z from CENTRE, again needing its own floor block.
	 */
	private static final BlockPos THIRD = new BlockPos(1, 1, 2);

	private ChunkAnchorGameTests() {
	}

	/**
	 * With the default cap of two, a third anchor is refused and never enters
	 * the world.
	 */
	@GameTest(m_177046_ = TEMPLATE)
	public static void thirdAnchorIsRefused(GameTestHelper helper) {
		// No other test uses this name, so this owner's count starts from the anchors placed here.
		ServerPlayer owner = owner(helper, "anchor_cap");

		// placeWithItem clicks the block below its target, so each of the three targets needs a
		// floor block under it.
		helper.m_177245_(FLOOR, Blocks.f_50069_);
		helper.m_177245_(new BlockPos(2, 0, 1), Blocks.f_50069_);
		helper.m_177245_(new BlockPos(1, 0, 2), Blocks.f_50069_);

		check(helper, placeWithItem(helper, owner, CENTRE).m_19077_(), "first anchor was refused");
		check(helper, placeWithItem(helper, owner, SECOND).m_19077_(), "second anchor was refused");
		// Refusal here relies on the cap being at its default of 2; a raised cap would make this
		// check fail.
		check(helper, !placeWithItem(helper, owner, THIRD).m_19077_(), "third anchor was accepted");
		// A refusal result alone is not enough; the check also confirms no anchor block was left
		// at THIRD.
		check(helper, !helper.m_177232_(THIRD).m_60713_(ModBlocks.CHUNK_ANCHOR.get()),
			"third anchor entered the world");

		// Counts are read from the server-wide saved data, not from the test structure.
		ChunkAnchorData data = ChunkAnchorData.get(helper.m_177100_().m_7654_());
		check(helper, data.count(owner.m_20148_()) == 2, "owner count is not 2");
		check(helper, helper.m_177232_(CENTRE).m_61143_(ChunkAnchorBlock.ACTIVE),
			"placed anchor is not lit");
		// Clean the records by breaking the anchors the ordinary way.
		helper.m_177434_(CENTRE);
		helper.m_177434_(SECOND);
		// Both anchors were broken, so the count must return from 2 to 0. This shows that breaking
		// an anchor removes its record.
		check(helper, data.count(owner.m_20148_()) == 0, "breaking did not clear the owner's count");
		helper.m_177412_();
	}

	/**
	 * Placing an anchor adds a chunk ticket on its chunk, and breaking it
	 * drops the ticket.
	 */
	@GameTest(m_177046_ = TEMPLATE)
	public static void breakingReleasesTheChunk(GameTestHelper helper) {
		ServerPlayer owner = owner(helper, "anchor_ticket");
		ServerLevel level = helper.m_177100_();
		// Tickets are counted per chunk, so the relative CENTRE is turned into an absolute
		// position and then into its chunk key.
		long chunk = ChunkPos.m_151388_(helper.m_177449_(CENTRE));
		// This is a baseline, because the chunk may already hold tickets. With before = 0 the
		// counts must go 0, 1, 0.
		int before = AnchorService.heldCount(level, chunk);

		helper.m_177245_(FLOOR, Blocks.f_50069_);
		check(helper, placeWithItem(helper, owner, CENTRE).m_19077_(), "anchor was refused");
		check(helper, AnchorService.heldCount(level, chunk) == before + 1,
			"placing did not add a chunk ticket");

		helper.m_177434_(CENTRE);
		check(helper, AnchorService.heldCount(level, chunk) == before,
			"breaking did not drop the chunk ticket");
		helper.m_177412_();
	}

	/**
	 * Away is a role change, not a deletion: suspending drops the chunk and
	 * douses the light, resuming restores both.
	 */
	@GameTest(m_177046_ = TEMPLATE)
	public static void awayOwnerSuspendsAndResumes(GameTestHelper helper) {
		ServerPlayer owner = owner(helper, "anchor_away");
		ServerLevel level = helper.m_177100_();
		long chunk = ChunkPos.m_151388_(helper.m_177449_(CENTRE));
		int before = AnchorService.heldCount(level, chunk);

		helper.m_177245_(FLOOR, Blocks.f_50069_);
		check(helper, placeWithItem(helper, owner, CENTRE).m_19077_(), "anchor was refused");

		// Called directly by UUID rather than through a real logout.
		AnchorService.suspendOwner(level.m_7654_(), owner.m_20148_());
		check(helper, AnchorService.isSuspended(owner.m_20148_()), "owner is not marked suspended");
		check(helper, AnchorService.heldCount(level, chunk) == before,
			"suspending kept the chunk ticket");
		check(helper, !helper.m_177232_(CENTRE).m_61143_(ChunkAnchorBlock.ACTIVE),
			"suspended anchor is still lit");

		// Resuming must bring back both the ticket and the lit state. That only works if
		// suspending left the anchor record in place.
		AnchorService.resumeOwner(level.m_7654_(), owner.m_20148_());
		check(helper, !AnchorService.isSuspended(owner.m_20148_()), "owner is still marked suspended");
		check(helper, AnchorService.heldCount(level, chunk) == before + 1,
			"resuming did not restore the chunk ticket");
		check(helper, helper.m_177232_(CENTRE).m_61143_(ChunkAnchorBlock.ACTIVE),
			"resumed anchor is not lit");

		helper.m_177434_(CENTRE);
		helper.m_177412_();
	}

	/**
	 * A ghost record, stored for a position that holds no anchor, is pruned
	 * when its chunk is reconciled.
	 */
	@GameTest(m_177046_ = TEMPLATE)
	public static void ghostRecordIsPrunedOnChunkLoad(GameTestHelper helper) {
		ServerLevel level = helper.m_177100_();
		BlockPos pos = helper.m_177449_(CENTRE);
		ChunkAnchorData data = ChunkAnchorData.get(level.m_7654_());
		// This UUID has no player behind it; it exists only as the owner in the stored record.
		UUID ghost = UUID.nameUUIDFromBytes("anchor_ghost".getBytes(StandardCharsets.UTF_8));

		// The record is written straight into the data, and this test places no block at pos, so
		// nothing backs it.
		data.add(new ChunkAnchorData.Anchor(ghost, "anchor_ghost", level.m_46472_(), pos));
		check(helper, data.find(level.m_46472_(), pos).isPresent(), "ghost record was not stored");

		// Runs the reconciliation that the test ties to chunk load, on the chunk that holds pos.
		AnchorService.reconcileChunk(level, level.m_46745_(pos));

		check(helper, data.find(level.m_46472_(), pos).isEmpty(), "ghost record survived the chunk check");
		// Pruning has to update the owner's count as well as the position lookup.
		check(helper, data.count(ghost) == 0, "ghost owner still has a count");
		helper.m_177412_();
	}

	/**
	 * An anchor with no owner is inert (not lit, no record) until a player
	 * claims it by using it.
	 */
	@GameTest(m_177046_ = TEMPLATE)
	public static void unownedAnchorIsInertUntilClaimed(GameTestHelper helper) {
		ServerPlayer claimant = owner(helper, "anchor_claim");
		ServerLevel level = helper.m_177100_();
		BlockPos pos = helper.m_177449_(CENTRE);
		ChunkAnchorData data = ChunkAnchorData.get(level.m_7654_());

		// Set as a bare block rather than placed with the item, so no owner is recorded.
		helper.m_177245_(CENTRE, ModBlocks.CHUNK_ANCHOR.get());
		check(helper, data.find(level.m_46472_(), pos).isEmpty(), "unowned anchor got a record");
		check(helper, !helper.m_177232_(CENTRE).m_61143_(ChunkAnchorBlock.ACTIVE),
			"unowned anchor is lit");

		// Right-click claims it on the spot.
		BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
		// Calls the block state's use handler directly with the claimant as the player.
		InteractionResult result = helper.m_177232_(CENTRE)
			.m_60664_(level, claimant, InteractionHand.MAIN_HAND, hit);
		check(helper, result.m_19077_(), "use did not consume");
		// A missing record maps to false through orElse, so a claim that recorded nothing fails
		// this check too.
		check(helper, data.find(level.m_46472_(), pos)
				.map(anchor -> anchor.owner().equals(claimant.m_20148_())).orElse(false),
			"claiming did not record the claimant");
		check(helper, helper.m_177232_(CENTRE).m_61143_(ChunkAnchorBlock.ACTIVE),
			"claimed anchor is not lit");

		helper.m_177434_(CENTRE);
		check(helper, data.count(claimant.m_20148_()) == 0, "breaking did not clear the claimant's count");
		helper.m_177412_();
	}

	/**
	 * nameUUIDFromBytes always gives the same UUID for the same name, so each test's player keeps
	 * one stable identity.
	 */
	private static ServerPlayer owner(GameTestHelper helper, String name) {
		UUID id = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
		return FakePlayerFactory.get(helper.m_177100_(), new GameProfile(id, name));
	}

	/** Places the anchor item on the floor block below {@code target}. */
	private static InteractionResult placeWithItem(GameTestHelper helper, ServerPlayer player, BlockPos target) {
		// This is the absolute position of the block below target; placing on its top face puts
		// the anchor at target.
		BlockPos clicked = helper.m_177449_(target.m_7495_());
		// A new stack is made on each call, so earlier placements in the same test never use it
		// up.
		ItemStack stack = new ItemStack(ModItems.CHUNK_ANCHOR.get());
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		// The hit point is raised 0.5 in y and names the UP face, so the placement lands on the
		// block above the clicked one.
		BlockHitResult hit = new BlockHitResult(
			Vec3.m_82512_(clicked).m_82520_(0.0, 0.5, 0.0), Direction.UP, clicked, false
		);
		// Goes through the block item's placement, so the item's own rules, including the cap,
		// decide the result.
		return ((BlockItem) stack.m_41720_()).m_40576_(
			new BlockPlaceContext(player, InteractionHand.MAIN_HAND, stack, hit)
		);
	}

	/**
	 * Does nothing when the condition holds; otherwise it passes the failure message to the
	 * helper.
	 */
	private static void check(GameTestHelper helper, boolean condition, String failure) {
		if (!condition) {
			helper.m_177284_(failure);
		}
	}
}
