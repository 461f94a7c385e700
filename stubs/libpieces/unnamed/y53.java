// Stands in for the bundled material ShapePath.PathOperation (renamed y53): one step of a shape path, applied to a Path under a transform.
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class y53 {
    /** A scratch matrix for the step. */
    public final Matrix a = new Matrix();

    /** Adds this step to path, which is drawn under transform. */
    public abstract void a(Matrix transform, Path path);
}
