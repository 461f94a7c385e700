package unnamed;

/** Stands in for Compose's Canvas interface as CanvasHolder takes it (no members are called). */
public interface CanvasProvider {
}
