// Stands in for the bundled kotlinx.coroutines ChannelIterator (renamed ValueIterator) that a channel gives.
package unnamed;

public interface ValueIterator {
}
