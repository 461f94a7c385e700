// Stands in for a bundled library's event experiment-ids record base (an AutoValue abstract class), which ExperimentIds extends (no members are called).
package unnamed;

public abstract class ExperimentIdsBase {
}
