// Stands in for the bundled kotlinx.coroutines channel base interface (renamed BaseChannel) that the channel interface xx extends.
package unnamed;

public interface BaseChannel {
}
