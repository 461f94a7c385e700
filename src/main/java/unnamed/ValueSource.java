package unnamed;

/**
 * Provides an evaluated value, with typed Double and Boolean reads.
 */
public interface ValueSource {
    Object evaluate(qb0 completionHandler);

    EvaluatedValue getResult();

    Double getDoubleValue();

    Boolean getBooleanValue();
}
