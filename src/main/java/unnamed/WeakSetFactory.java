/*
 * Class initialization calls Collections.newSetFromMap on a new WeakHashMap; the class declares no
 * members.
 */
package unnamed;

import java.util.Collections;
import java.util.WeakHashMap;

public final class WeakSetFactory {
    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
