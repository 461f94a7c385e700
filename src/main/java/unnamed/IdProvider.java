/*
 * Interface for objects that expose a long item id.
 */
package unnamed;

public interface IdProvider {
    long getItemId();
}
