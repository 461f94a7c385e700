// Stands in for a bundled library's callback interface (renamed Callback) whose defaults NoOpCallback takes.
package unnamed;

public interface Callback {
}
