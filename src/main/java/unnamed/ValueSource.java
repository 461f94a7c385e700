/*
 * Declares evaluation through a completion handle, plus accessors for the result and its double
 * and boolean forms.
 */
package unnamed;

public interface ValueSource {
    Object evaluate(ContinuationHandle completionHandler);

    EvaluatedValue getResult();

    Double getDoubleValue();

    Boolean getBooleanValue();
}
