package unnamed;

/** Stands in for the missing library list of longs that LongArrays builds empty (no members are called). */
public class LongCollection {
    public LongCollection(int initialCapacity) {
    }
}
