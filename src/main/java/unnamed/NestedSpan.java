package unnamed;

/**
 * A span that draws differently once it sits in a table cell (nested).
 */
public class NestedSpan {
    /**
     * False until set; while false, the span draws its plain form.
     */
    public boolean nested;
}
