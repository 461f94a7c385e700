package unnamed;

/** Stands in for Compose's AndroidCanvas as CanvasHolder reads it: the platform canvas it draws into. */
public class CanvasImpl implements CanvasProvider {
    public android.graphics.Canvas canvas;
}
