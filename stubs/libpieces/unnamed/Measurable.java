// Stands in for a bundled library's internal type, which ResultHolder names: only the members called.
package unnamed;

public interface Measurable {
    long measure(Bounds a, Bounds b, Bounds c);
    Bounds applyForward(long j, Bounds a, Bounds b, Bounds c);
    Bounds applyBackward(long j, Bounds a, Bounds b, Bounds c);
    Bounds applyClip(Bounds a, Bounds b, Bounds c);
}
