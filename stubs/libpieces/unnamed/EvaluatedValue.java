// Stands in for a bundled library's result type (renamed EvaluatedValue) that a ValueSource gives.
package unnamed;

public interface EvaluatedValue {
}
