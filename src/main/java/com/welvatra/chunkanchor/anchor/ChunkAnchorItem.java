/*
 * The item form of the anchor block, which refuses a placement on the server when
 * AnchorService.canPlace rejects the player and then sends the limit message, while the client
 * always lets the placement through once the normal placement succeeds.
 */
package com.welvatra.chunkanchor.anchor;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ChunkAnchorItem extends BlockItem {

    public ChunkAnchorItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    protected boolean m_40610_(BlockPlaceContext context, BlockState state) {
        if (!super.m_40610_(context, state)) {
            return false;
        }
        // The anchor limit is only checked on the server.
        if (context.m_43725_().f_46443_) {
            return true;
        }
        // On the server, a value from m_43723_ that is not a ServerPlayer, including null, always
        // refuses the placement.
        if (context.m_43723_() instanceof ServerPlayer player) {
            if (AnchorService.canPlace(player)) {
                return true;
            }
            AnchorService.sendLimitMessage(player);
            return false;
        }
        return false;
    }
}
