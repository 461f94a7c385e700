/*
 * Holds a shared set of three Breakpoint values built from 0, 480 and 900, created once when the
 * class loads.
 */
package unnamed;

import java.util.Set;

public abstract class WindowSizeBreakpoints {
    public static final Set breakpoints = CollectionUtils.setOf(new Breakpoint[]{new Breakpoint(0.0f), new Breakpoint(480.0f), new Breakpoint(900.0f)});
}
