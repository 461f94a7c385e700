// Stands in for a bundled library's internal type, which MultiTypeHolder names: only the members called.
package unnamed;

public interface ViewCommand {
    boolean dismissView(android.view.View view);
}
