// Host stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class LivingEntity {
	private final Level level;

	protected LivingEntity(Level level) {
		this.level = level;
	}

	public Level m_9236_() {
		return level;
	}

	/**
	 * Empty here; Minecraft puts stack in that hand.
	 */
	public void m_21008_(InteractionHand hand, ItemStack stack) {
	}
}
