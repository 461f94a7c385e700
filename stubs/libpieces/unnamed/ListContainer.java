package unnamed;

import java.util.List;

/** Stands in for the missing holder of a list's items that DispatchRunnable kind 27 hands to a list fragment. */
public final class ListContainer {
    public List items;
}
