package eventindex;

import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * The app's subscriber index for EventBus. It lists no class, so EventBus finds each subscriber's
 * {@code @Subscribe} methods by reflection.
 */
public final class ReportingInterceptor implements SubscriberInfoIndex {

	@Override
	public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
		// Returning null for every class is what sends EventBus to reflection for each subscriber.
		return null;
	}
}
