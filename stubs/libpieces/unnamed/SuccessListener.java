// Stands in for a bundled library's internal type, which MultiTypeHolder names: only the members called.
package unnamed;

public interface SuccessListener {
    void onResult(TaskResult taskResult);
}
