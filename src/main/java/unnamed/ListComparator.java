/*
 * Declares a single check that compares two ArrayLists and returns a boolean.
 */
package unnamed;

import java.util.ArrayList;

public abstract interface ListComparator {
   public abstract boolean areListsEqual(ArrayList p1, ArrayList p2);
}
