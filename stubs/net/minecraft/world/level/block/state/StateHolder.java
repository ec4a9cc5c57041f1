// Host stand-in.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.state.properties.*;

public abstract class StateHolder<O, S> {
	protected final O owner;
	private final Map<Property<?>, Comparable<?>> values;
	Map<Map<Property<?>, Comparable<?>>, S> states;

	protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
		this.owner = owner;
		this.values = values;
	}

	/**
	 * An absent property gives null here, where Minecraft throws.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T m_61143_(Property<T> property) {
		return (T) values.get(property);
	}

	/**
	 * An unknown property or value gives null here, where Minecraft throws.
	 */
	public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
		var changed = new HashMap<Property<?>, Comparable<?>>(values);
		changed.put(property, value);
		return states.get(changed);
	}
}
