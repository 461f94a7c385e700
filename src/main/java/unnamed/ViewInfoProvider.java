/*
 * Marks a ScopedCallback subtype and declares no members of its own.
 */
package unnamed;

public interface ViewInfoProvider extends ScopedCallback
{
}
