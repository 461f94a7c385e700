// Stands in for EventBus's package-private delivery of a queued post (invokeSubscriber), which SequentialExecutorWorker calls as deliver: only the members called.
package org.greenrobot.eventbus;

public final class EventBusInternals {
    /**
     * Empty; EventBus would invoke the subscriber here.
     */
    public static void deliver(EventBus eventBus, Object pendingPost) {}
}
