/*
 * Appends a line to a path in untransformed coordinates. The path is mapped back through the
 * inverse matrix, lineTo adds the point (b, c), and the transform is then reapplied.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class x53 extends y53 {
   public float b;
   public float c;

   @Override
   public final void a(Matrix transform, Path path) {
      Matrix inverse = this.a;
      transform.invert(inverse);
      path.transform(inverse);
      path.lineTo(this.b, this.c);
      path.transform(transform);
   }
}
