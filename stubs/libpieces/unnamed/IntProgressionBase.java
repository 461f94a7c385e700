// Stands in for the bundled Kotlin stdlib's IntProgression (renamed IntProgressionBase): first, last and step of an int progression.
package unnamed;

public class IntProgressionBase {
    public final int first;
    public final int last;
    public final int step;

    /**
     * Takes step 0 and keeps last as given; Kotlin rejects step 0 and moves last onto the step.
     */
    public IntProgressionBase(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    /** Empty when the progression runs past its last value before its first step. */
    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }
}
