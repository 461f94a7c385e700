// Stands in for a bundled library's configuration type (renamed BufferConfig) that a SlotBuffer is made with.
package unnamed;

public interface BufferConfig {
}
