/*
 * Builds a path from straight segments while also recording shadow pieces. nodes holds the line
 * operations that applyTo replays onto a Path, and segments holds an edge drawer for each line
 * plus arc corners where the heading turns. currentX and currentY track the pen, and rotation
 * holds its heading in degrees.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {

	public final ArrayList nodes;

	public final ArrayList segments;

	public float currentX;

	public float currentY;

	public float pivotX;

	public float rotation;

	public float endAngle;

	public PathBuilder() {
		super();
		this.nodes = new ArrayList();
		this.segments = new ArrayList();
		// Starts at the origin heading 270 degrees with no sweep, so endAngle is also 270.
		this.reset(0.0f, 270.0f, 0.0f);
	}

	public final void rotateTo(float toRotation) {
		float rotation = this.rotation;
		if (rotation == toRotation) {
			return;
		}
		// The turn is measured clockwise modulo 360: from 270 to 0 gives 90, which adds an arc
		// corner, while from 270 to 180 gives 270, which exceeds 180, so no arc is added and
		// rotation is left unchanged.
		float delta = (360.0f + (toRotation - rotation)) % 360.0f;
		if (delta > 180.0f) {
			return;
		}
		// The arc has zero-size bounds at the current point and sweeps from the old heading.
		ArcOperation arc = new ArcOperation(this.currentX, this.currentY, this.currentX, this.currentY);

		arc.startAngle = this.rotation;
		arc.sweepAngle = delta;

		this.segments.add(new CornerShadowDrawer(arc));
		this.rotation = toRotation;
	}

	public final void applyTo(Matrix matrix, Path path) {
		ArrayList nodes = this.nodes;
		int size = nodes.size();
		for (int i = 0; i < size; i++) {
			Object obj = nodes.get(i);
			((PathTransform)obj).transformPath(matrix, path);
		}
	}

	public final void lineTo(float x, float y) {
		LineToOperation operation = new LineToOperation();
		operation.x = x;
		operation.y = y;

		this.nodes.add(operation);
		ShadowEdgeDrawable edge = new ShadowEdgeDrawable(operation, this.currentX, this.currentY);

		// The heading is the edge angle plus 270; it is assigned again after rotateTo because
		// rotateTo returns early on a turn of more than 180 degrees.
		float edgeAngle = edge.getAngleDegrees() + 270f;
		float nextRotation = edge.getAngleDegrees() + 270f;

		this.rotateTo(edgeAngle);
		this.segments.add(edge);

		this.rotation = nextRotation;
		this.currentX = x;
		this.currentY = y;
	}

	public final void reset(float pivotX, float startAngle, float sweepAngle) {
		this.pivotX = pivotX;

		this.currentX = 0.0f;
		// The pen starts at (0, pivotX), and endAngle wraps modulo 360, so a start of 270 with a
		// sweep of 180 gives 90.
		this.currentY = pivotX;
		this.rotation = startAngle;
		this.endAngle = (startAngle + sweepAngle) % 360f;

		nodes.clear();
		segments.clear();
	}
}
