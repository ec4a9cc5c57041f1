// Host stand-in.
package net.minecraft.server.level;

import com.mojang.authlib.*;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.phys.*;

public class ServerPlayer extends Player {
	public final MinecraftServer f_8924_;
	public final List<Component> chat = new ArrayList<>();
	public final List<Component> actionBar = new ArrayList<>();
	public final List<Vec3> particles = new ArrayList<>();

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(level, profile);
		this.f_8924_ = server;
	}

	/**
	 * Records the message in a list instead of sending it to the client.
	 */
	@Override
	public void m_5661_(Component message, boolean actionBar) {
		(actionBar ? this.actionBar : chat).add(message);
	}
}
