// Stands in for a bundled library's view behavior type that BehaviorLayoutParams carries (no members are called).
package unnamed;

public abstract class ViewBehavior {
}
