// Host stand-in.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.*;

import net.minecraft.world.level.block.state.properties.*;

public class StateDefinition<O, S extends StateHolder<O, S>> {
	private final S any;

	private StateDefinition(S any) {
		this.any = any;
	}

	public S m_61090_() {
		return any;
	}

	public static class Builder<O, S extends StateHolder<O, S>> {
		private final O owner;
		private final List<Property<?>> properties = new ArrayList<>();

		public Builder(O owner) {
			this.owner = owner;
		}

		/**
		 * Adds without checks; Minecraft rejects a property added twice.
		 */
		public Builder<O, S> m_61104_(Property<?>... properties) {
			this.properties.addAll(List.of(properties));
			return this;
		}

		/** One state for each combination of values. */
		public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
			List<Map<Property<?>, Comparable<?>>> combinations = List.of(Map.of());
			for (Property<?> property : properties) {
				List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
				for (Map<Property<?>, Comparable<?>> combination : combinations) {
					for (Comparable<?> value : property.m_6908_()) {
						var values = new HashMap<Property<?>, Comparable<?>>(combination);
						values.put(property, value);
						next.add(values);
					}
				}
				combinations = next;
			}
			Map<Map<Property<?>, Comparable<?>>, S> states = new LinkedHashMap<>();
			combinations.forEach(values -> states.put(values, factory.apply(owner, values)));
			states.values().forEach(state -> state.states = states);
			return new StateDefinition<>(states.values().iterator().next());
		}
	}
}
