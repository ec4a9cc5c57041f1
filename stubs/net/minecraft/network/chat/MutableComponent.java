// Host stand-in.
package net.minecraft.network.chat;

import java.util.*;

import net.minecraft.*;

public class MutableComponent implements Component {
	/** The loaded mods' en_us lines. */
	public static final Map<String, String> LANGUAGE = new HashMap<>();

	private final String key;
	private final Object[] args;

	MutableComponent(String key, Object... args) {
		this.key = key;
		this.args = args;
	}

	/**
	 * Ignores format here, where Minecraft's withStyle applies it.
	 */
	public MutableComponent m_130940_(ChatFormatting format) {
		return this;
	}

	@Override
	public String getString() {
		return String.format(LANGUAGE.getOrDefault(key, key), args);
	}
}
