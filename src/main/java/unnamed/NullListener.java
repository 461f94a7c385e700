/*
 * Implements Subscriber but declares no members of its own, so it adds no behavior.
 */
package unnamed;

public final class NullListener implements Subscriber {
}
