/*
 * Immutable pair of two Disposable references fixed at construction.
 */
package unnamed;

public final class ValuePair {

    public final Disposable first;
    public final Disposable second;

    public ValuePair(Disposable first, Disposable second) {
        this.first = first;
        this.second = second;
    }
}
