// Host stand-in.
package net.minecraftforge.eventbus;

import java.util.*;
import java.util.function.*;

import net.jodah.typetools.*;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
	private final List<Map.Entry<Class<?>, Consumer<Event>>> listeners = new ArrayList<>();

	@Override
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> consumer) {
		listeners.add(Map.entry(TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()),
				(Consumer<Event>) consumer));
	}

	@Override
	public boolean post(Event event) {
		for (var listener : List.copyOf(listeners)) {
			if (listener.getKey().isInstance(event)) {
				listener.getValue().accept(event);
			}
		}
		// Always false, where Forge returns true for a cancelled event.
		return false;
	}
}
