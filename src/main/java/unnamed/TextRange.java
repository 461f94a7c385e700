/*
 * Immutable span from start to end with a label and a priority; the three-argument constructor
 * sets priority to -1, the four-argument one takes it explicitly, and the two constructors order
 * their parameters differently.
 */
package unnamed;

public final class TextRange {
    public final String label;
    public final int start;
    public final int end;

    public final int priority;

    public TextRange(String label, int start, int end) {
        this.label = label;
        this.start = start;
        this.end = end;
        this.priority = -1;
    }

    public TextRange(int start, int end, int priority, String label) {
        this.label = label;
        this.start = start;
        this.end = end;
        this.priority = priority;
    }
}
