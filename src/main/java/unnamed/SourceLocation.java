/*
 * Mutable holder of an int location, where Integer.MIN_VALUE means no location.
 */
package unnamed;

public final class SourceLocation {
    public int location;

    public SourceLocation(int location) {
        this.location = location;
    }

    /**
     * Any other value, including zero and negatives, counts as present.
     */
    public final boolean hasLocation() {
        return this.location != Integer.MIN_VALUE;
    }

    @Override
    public final String toString() {
        return HashUtil.appendLocation(new StringBuilder().append(super.toString()).append("{ location = "), this.location, " }");
    }
}
