// Stands in for SwipeDismissBehavior's package-private swipe direction, which MultiTypeHolder reads as a field.
package com.google.android.material.behavior;

public final class SwipeDismissInternals {
    public static int swipeDirection(SwipeDismissBehavior behavior) { return behavior.swipeDirection; }
}
