// Stands in for a bundled library's Compose semantics and content-capture internals, which DispatchTask names: only the members called.
package unnamed;

public class ContentCaptureTracker {
    public SemanticsOwnerHolder view;
    public IdSet trackedIds;
    public long timestamp;
    public java.util.List pendingEvents;
    public SignalChannel changeSignal;
    public Object rootSnapshot;
    public boolean checkPending;
    public boolean isContentCaptureEnabled() { return false; }
    public NodeMap getCurrentNodes() { return null; }
    public void notifyChanges() {}
    public void updateSnapshots(Object a0) {}
    public void sendAppearEvents(Object a0, Object a1) {}
}
