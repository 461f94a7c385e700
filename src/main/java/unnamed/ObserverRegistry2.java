/*
 * Inverts a map from observer method to lifecycle event into lists of methods per event. It
 * dispatches an event by calling each listed method reflectively on a receiver, with zero, one or
 * two arguments.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ObserverRegistry2 {
	public final HashMap methodEvents;
	public final HashMap eventMethods;

	public ObserverRegistry2(HashMap methodEvents) {
		this.methodEvents = methodEvents;
		this.eventMethods = new HashMap<>();
		// Each list's order follows the HashMap's iteration order, which is not specified.
		for (Map.Entry<ObserverMethod, LifecycleEvent> entry : ((HashMap<ObserverMethod, LifecycleEvent>) methodEvents).entrySet()) {
			LifecycleEvent event = entry.getValue();
			List<ObserverMethod> observerMethods = (List) eventMethods.get(event);
			if (observerMethods == null) {
				observerMethods = new ArrayList<>();
				eventMethods.put(event, observerMethods);
			}
			observerMethods.add(entry.getKey());
		}
	}

	/**
	 * A null list does nothing.
	 */
	public static void dispatchEvent(List<ObserverMethod> eventObserverList, LifecycleSource source, LifecycleEvent eventType, Object manager) {
		if (eventObserverList != null) {
			ObserverMethod eventObserver;
			int i2;
			for (int i = eventObserverList.size() - 1; i >= 0; --i) { // observers are called in reverse order
				eventObserver = eventObserverList.get(i);
				final Method method = eventObserver.method;
				// callType 0 passes no arguments, 1 passes the source, and 2 passes the source and
				// the event; any other value calls nothing.
				i2 = eventObserver.callType;
				try {
					if (i2 != 0) {
						if (i2 != 1) {
							if (i2 == 2) {
								method.invoke(manager, new Object[]{source, eventType});
							}
						} else {
							method.invoke(manager, new Object[]{source});
						}
					} else {
						method.invoke(manager, new Object[0]);
					}
				} catch (InvocationTargetException e) {
					ErrorLogger.report("Failed to call observer method",
							e.getCause());
					break;
				} catch (IllegalAccessException e2) {
					ExceptionUtil.rethrow(e2);
					break;
				}
			}
		}
	}
}
