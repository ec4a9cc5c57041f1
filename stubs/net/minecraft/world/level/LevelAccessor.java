// Host stand-in.
package net.minecraft.world.level;

import net.minecraft.server.*;

public interface LevelAccessor extends BlockGetter {
	MinecraftServer m_7654_();
}
