// Host stand-in.
package net.minecraft.nbt;

import net.minecraft.core.*;

public final class NbtUtils {
	public static CompoundTag m_129224_(BlockPos pos) {
		var tag = new CompoundTag();
		tag.tags.put("Pos", pos);
		return tag;
	}

	public static BlockPos m_129239_(CompoundTag tag) {
		return (BlockPos) tag.tags.get("Pos");
	}
}
