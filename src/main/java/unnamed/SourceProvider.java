/*
 * Interface for objects that supply SourceData on request.
 */
package unnamed;

public interface SourceProvider {
    SourceData getSource();
}
