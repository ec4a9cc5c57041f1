/*
 * Provides the anchor block, whose server-side hooks keep the anchor registry in step with the
 * world. Placing it as a server player registers an anchor through AnchorService. Replacing it
 * with a different block removes the anchor. Using it either registers an anchor that is missing
 * or reports the anchor's status. Anchors are looked up in ChunkAnchorData by dimension and exact
 * position, and the tooltip reads its limit and offline lifetime from ChunkAnchorConfig.
 */
package com.welvatra.chunkanchor.anchor;

import com.welvatra.chunkanchor.config.ChunkAnchorConfig;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class ChunkAnchorBlock extends Block {

    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");

    /**
     * Union of three stacked boxes: a full-width base up to height 4, a centered column spanning 3
     * to 13 that reaches 14, and a thin tip spanning 7 to 9 from 14 to 16.
     */
    private static final VoxelShape SHAPE = Shapes.m_83124_(
            Block.m_49796_(0, 0, 0, 16, 4, 16),
            Block.m_49796_(3, 4, 3, 13, 14, 13),
            Block.m_49796_(7, 14, 7, 9, 16, 9));

    public ChunkAnchorBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(ACTIVE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ACTIVE);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The same shape is returned for every state, so ACTIVE does not change it.
        return SHAPE;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Client levels and placers other than a server player skip registration, so such a block
        // stays unregistered until someone uses it and takes the registration path below.
        if (level instanceof ServerLevel serverLevel && placer instanceof ServerPlayer player) {
            AnchorService.place(serverLevel, pos, player, false);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Unless newState still matches this block per m_60713_, the anchor is removed, so a
        // change that keeps the block, such as flipping ACTIVE, leaves the registration alone.
        if (level instanceof ServerLevel serverLevel && !newState.m_60713_(this)) {
            AnchorService.remove(serverLevel, pos);
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) {
        // The client only reports success; every registry read and write happens on the server
        // branch below.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        if (!(level instanceof ServerLevel serverLevel) || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.PASS;
        }

        // An anchor block without a registered anchor gets registered on use, if the player still has room.
        var data = ChunkAnchorData.get(serverLevel.m_7654_());
        // The lookup needs the exact position in this dimension, not just the chunk.
        Optional<ChunkAnchorData.Anchor> anchor = data.find(serverLevel.m_46472_(), pos);

        if (anchor.isEmpty()) {
            if (AnchorService.canPlace(serverPlayer)) {
                AnchorService.place(serverLevel, pos, serverPlayer, true);
            } else {
                serverPlayer.m_5661_(Component.m_237115_("message.fok_chunk_anchor.status.inert")
                        .m_130940_(ChatFormatting.GRAY), true);
                AnchorService.sendLimitMessage(serverPlayer);
            }
            // The use is consumed whether or not registration succeeded, so the refusal message is
            // the only feedback.
            return InteractionResult.CONSUME;
        }

        // Chunk coordinates shown to the player come from the block position, e.g. x 35 and z -1
        // give chunk 2, -1.
        ChunkPos chunk = new ChunkPos(pos);
        // A suspended owner's anchor shows the idle message without chunk coordinates and in gray;
        // otherwise the active message is shown in aqua.
        boolean held = !AnchorService.isSuspended(anchor.get().owner());
        MutableComponent status = held
                ? Component.m_237110_("message.fok_chunk_anchor.status.active",
                        anchor.get().ownerName(), chunk.f_45578_, chunk.f_45579_)
                : Component.m_237110_("message.fok_chunk_anchor.status.idle", anchor.get().ownerName());
        serverPlayer.m_5661_(status.m_130940_(held ? ChatFormatting.AQUA : ChatFormatting.GRAY), true);
        AnchorService.traceChunk(serverLevel, serverPlayer, pos);
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.fok_chunk_anchor.chunk_anchor.line1")
                .m_130940_(ChatFormatting.GRAY));
        // Before the config is loaded only the first tooltip line is added, since the limit and
        // grace values cannot be read yet.
        if (!ChunkAnchorConfig.SPEC.isLoaded()) {
            return;
        }
        tooltip.add(Component.m_237110_("tooltip.fok_chunk_anchor.chunk_anchor.limit",
                        ChunkAnchorConfig.ANCHORS_PER_PLAYER.get())
                .m_130940_(ChatFormatting.DARK_AQUA));
        int grace = ChunkAnchorConfig.OFFLINE_GRACE_MINUTES.get();
        MutableComponent lifetime;
        // A negative grace shows the never-expires line, zero shows the immediate line, and e.g.
        // 30 shows the minutes line with 30 filled in.
        if (grace < 0) {
            lifetime = Component.m_237115_("tooltip.fok_chunk_anchor.chunk_anchor.offline_never");
        } else if (grace == 0) {
            lifetime = Component.m_237115_("tooltip.fok_chunk_anchor.chunk_anchor.offline_now");
        } else {
            lifetime = Component.m_237110_("tooltip.fok_chunk_anchor.chunk_anchor.offline", grace);
        }
        tooltip.add(lifetime.m_130940_(ChatFormatting.DARK_GRAY));
    }
}
