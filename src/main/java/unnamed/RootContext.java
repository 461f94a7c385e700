/*
 * Builds and freezes a root ScrollController when the class loads and stores it in ROOT. It then
 * makes a child of ROOT with its own ValueMap, puts MARKER_KEY set to TRUE into that map and
 * freezes the child.
 */
package unnamed;

/**
 * Holds the frozen root context and builds a frozen child marked with MARKER_KEY.
 */
public final class RootContext extends ScrollController {
    public static final ScrollController ROOT;

    static {
        ScrollController root = new RootContext(null, new ValueMap(0));
        // A new root is expected to be unfrozen; if it is not, StateChecks.fail runs and ROOT is
        // left null.
        if (!root.frozen) {
            root.frozen = true;
            ROOT = root;
            ValueMap values = new ValueMap(0);
            ScrollController child = new RootContext(RootContext.ROOT, values);
            if (!child.frozen) {
                // MARKER_KEY is added only when the child has no key yet and is not frozen; each
                // failed check goes to StateChecks.fail.
                if (!child.hasKey()) {
                    values.put(ScrollController.MARKER_KEY, Boolean.TRUE);
                    if (!child.frozen) {
                        child.frozen = true;
                    } else {
                        StateChecks.fail("Already frozen");
                    }
                } else {
                    StateChecks.fail("Key already present");
                }
            } else {
                StateChecks.fail("Can't mutate after handing to trace");
            }
        } else {
            StateChecks.fail("Already frozen");
            ROOT = null;
        }
    }

    public RootContext(ScrollController parent, ValueMap values) {
        super(parent, values);
    }
}
