/* Stand-in for AndroidEventBus: delivers a posted event to the registered objects' @Subscriber methods,
   private ones too, whose tag and parameter type match. */
package org.simple.eventbus;

import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
	private static final EventBus sDefault = new EventBus();
	private final CopyOnWriteArrayList<Object> mSubscribers = new CopyOnWriteArrayList<>();

	public static EventBus getDefault() {
		return sDefault;
	}

	public void register(Object subscriber) {
		mSubscribers.addIfAbsent(subscriber);
	}

	public void unregister(Object subscriber) {
		mSubscribers.remove(subscriber);
	}

	public void post(Object event, String tag) {
		for (Object subscriber : mSubscribers)
			for (Class<?> c = subscriber.getClass(); c != null; c = c.getSuperclass())
				for (Method m : c.getDeclaredMethods()) {
					Subscriber s = m.getAnnotation(Subscriber.class);
					if (s != null && s.tag().equals(tag) && m.getParameterTypes().length == 1 && m.getParameterTypes()[0].isInstance(event))
						try {
							m.setAccessible(true);
							m.invoke(subscriber, event);
						} catch (ReflectiveOperationException e) {
							throw new RuntimeException(e);
						}
				}
	}
}
