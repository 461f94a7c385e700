package unnamed;

/** Stands in for the crash-reporting library's report coordinator: events are not persisted. */
public final class ReportCoordinator {
    public void persistEvent(Throwable exception, Thread thread, String type, EventMetadata metadata, boolean fatal) {
    }
}
