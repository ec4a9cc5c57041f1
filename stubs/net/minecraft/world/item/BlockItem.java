// Host stand-in.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
	}

	public Block m_40614_() {
		return block;
	}

	/**
	 * Places the default state and keeps the stack; Minecraft uses the block's placement state and
	 * shrinks the stack outside creative mode.
	 */
	public InteractionResult m_40576_(BlockPlaceContext context) {
		var level = context.m_43725_();
		var pos = context.m_8083_();
		var state = block.m_49966_();
		if (!m_40610_(context, state) || !level.m_7731_(pos, state, 11)) {
			return InteractionResult.FAIL;
		}
		block.m_6402_(level, pos, level.m_8055_(pos), context.m_43723_(), context.m_43722_());
		return InteractionResult.CONSUME;
	}

	protected boolean m_40610_(BlockPlaceContext context, BlockState state) {
		return true;
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		block.m_5871_(stack, level, tooltip, flag);
	}
}
