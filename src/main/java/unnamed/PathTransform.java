/*
 * Base for objects that apply a matrix-driven change to a path; each instance owns one Matrix
 * created at construction.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathTransform {
  public final Matrix matrix = new Matrix();

  public abstract void transformPath(Matrix mat, Path path);
}
