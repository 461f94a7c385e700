// Stands in for a bundled library's Compose animation spec internals, which MultiTypeHolder names: only the members called.
package unnamed;

public interface IndexedAnimations {
    FloatAnimation get(int index);
}
