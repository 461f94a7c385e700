// Stands in for a bundled library's crash report application-exit record base (an AutoValue abstract class), which ApplicationExitInfo extends (no members are called).
package unnamed;

public abstract class AbstractExitInfo {
}
