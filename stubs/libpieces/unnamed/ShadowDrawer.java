package unnamed;

/** Stands in for the missing material shadow renderer that MatrixPainter draws with (no members are called). */
public interface ShadowDrawer {
}
