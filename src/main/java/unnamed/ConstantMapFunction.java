/*
 * Returns the map given at construction from apply, whatever the argument; the switch has only a
 * default branch, so kind never changes the result.
 */
package unnamed;

public final class ConstantMapFunction implements HashIndex {
    @Override
    public final Object apply(Object arg1) {
        switch(this.kind) {
            default: return this.map;  // return same map that's owned by this class
        }
    }

    public final int kind;
    public final java.util.Map map;

    public ConstantMapFunction(java.util.Map map, int kind) {
        this.kind = kind;
        this.map = map;
    }
}
