/*
 * Mutable holder of one value, a list of listeners and two boolean flags.
 */
package unnamed;

import java.util.ArrayList;

public final class ListenerState {

    public Object value;

    public final ArrayList listeners = new ArrayList<>();

    public boolean isDone;
    public boolean isSet;
}
