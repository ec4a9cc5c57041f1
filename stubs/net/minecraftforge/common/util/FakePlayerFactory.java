// Host stand-in.
package net.minecraftforge.common.util;

import com.mojang.authlib.*;

import net.minecraft.server.level.*;

public class FakePlayerFactory {
	/**
	 * A new player each call; Forge reuses one per level and profile.
	 */
	public static FakePlayer get(ServerLevel level, GameProfile profile) {
		return new FakePlayer(level, profile);
	}
}
