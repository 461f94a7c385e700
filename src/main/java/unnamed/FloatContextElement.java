/*
 * Context element that exposes a float value; by default every implementation uses the shared
 * FLOAT_ELEMENT_KEY as its key.
 */
package unnamed;

public interface FloatContextElement extends ContextElement {
    @Override
    public default ContextKey getKey() {
        return WindowHelper.FLOAT_ELEMENT_KEY;
    }

    float getValue();
}
