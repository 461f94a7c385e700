// Stands in for a bundled library's dynamicanimation (spring animation handler) internals, which DispatchTask names: only the members called.
package unnamed;

public class PhysicsAnimation {
    public long lastFrameTime;
    public float value;
    public boolean endRequested;
    public float pendingPosition;
    public SpringModel spring;
    public float velocity;
    public float minValue;
    public float maxValue;
    public java.util.ArrayList endListeners;
    public boolean running;
    public boolean valueSet;
    public static ChangeTracker getHandler() { return null; }
    public void setPropertyValue(Object a0) {}
}
