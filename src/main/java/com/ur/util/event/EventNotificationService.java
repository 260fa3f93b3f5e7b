package com.ur.util.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Listeners registered by type, and events handed to all listeners of a type.
 */
public class EventNotificationService {

	private static final Map<Class<?>, List<Object>> listeners = new HashMap<Class<?>, List<Object>>();

	/**
	 * @param source
	 *            who registers the listener; it may be null
	 */
	public static synchronized <T> void register(Object source, Class<T> type, T listener) {
		// The same listener registered twice is called twice.
		listeners.computeIfAbsent(type, key -> new ArrayList<Object>()).add(listener);
	}

	/**
	 * Hands the event to every listener registered for the type, in the order they were registered.
	 */
	public static <T> void fire(Class<T> type, Consumer<? super T> event) {
		List<Object> registered;
		synchronized (EventNotificationService.class) {
			// The copy is made under the lock and used outside it. A listener may then register or
			// fire without deadlock, and new registrations reach only later events.
			registered = new ArrayList<Object>(listeners.getOrDefault(type, new ArrayList<Object>()));
		}
		for (Object listener : registered) {
			event.accept(type.cast(listener));
		}
	}
}
