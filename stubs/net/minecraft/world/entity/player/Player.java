// Host stand-in.
package net.minecraft.world.entity.player;

import com.mojang.authlib.*;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
	private final GameProfile profile;

	protected Player(Level level, GameProfile profile) {
		super(level);
		this.profile = profile;
	}

	public UUID m_20148_() {
		return profile.getId();
	}

	public GameProfile m_36316_() {
		return profile;
	}

	public void m_5661_(Component message, boolean actionBar) {
	}
}
