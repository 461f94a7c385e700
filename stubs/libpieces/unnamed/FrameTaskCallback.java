// Stands in for a bundled library's dynamicanimation (spring animation handler) internals, which DispatchTask names: only the members called.
package unnamed;

public class FrameTaskCallback implements android.view.Choreographer.FrameCallback {
    public FrameTaskCallback(Object a0) {}
    public void doFrame(long frameTimeNanos) {}
}
