// Stands in for a bundled library's internal type, which ResultHolder names: only the members called.
package unnamed;

public interface Writable {
    java.nio.channels.FileChannel openChannel() throws java.io.IOException;
}
