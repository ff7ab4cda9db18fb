package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of a shape's outline (a corner or an edge) drawn in its own frame: the lines and arcs
 * that make it up, replayed into a path under a matrix, and the same pieces kept for its shadow.
 */
public class CornerPath {
	/**
	 * One recorded drawing step, replayed into a path under a matrix.
	 */
	public interface PathSnapshot {
		void apply(Matrix transform, Path path);
	}

	public float startX;
	public float startY;
	public float endX;
	public float endY;
	/** The direction, in degrees, in which the shadow ends. */
	public float shadowAngle;
	public final List<PathSnapshot> shadowOperations = new ArrayList<>();
	private final List<PathSnapshot> operations = new ArrayList<>();
	private float currentShadowAngle;

	public void reset(float startX, float startY, float shadowStartAngle, float shadowSweep) {
		this.startX = this.endX = startX;
		this.startY = this.endY = startY;
		this.currentShadowAngle = shadowStartAngle;
		// Wraps at 360, e.g. start 270 with sweep 180 gives 90. A negative sum stays negative,
		// since Java's % keeps the sign.
		this.shadowAngle = (shadowStartAngle + shadowSweep) % 360.0F;
		operations.clear();
		shadowOperations.clear();
	}

	public void lineTo(float x, float y) {
		float[] point = {x, y};
		add((transform, path) -> {
			// Maps a copy so the recorded point is unchanged and the step can be replayed any
			// number of times.
			float[] mapped = point.clone();
			transform.mapPoints(mapped);
			path.lineTo(mapped[0], mapped[1]);
		});
		// The shadow angle of a line is its direction plus 90 degrees: a line along +x gives 90.
		// Runs before endX and endY move, because closeShadow uses the previous end point for its
		// joint.
		closeShadow((float) Math.toDegrees(Math.atan2(y - endY, x - endX)) + 90.0F);
		endX = x;
		endY = y;
	}

	public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
		RectF oval = new RectF(left, top, right, bottom);
		add((transform, path) -> {
			// The arc is drawn in the local frame: the path is taken there and brought back.
			Matrix inverse = new Matrix();
			transform.invert(inverse);
			path.transform(inverse);
			path.arcTo(oval, startAngle, sweepAngle, false);
			path.transform(transform);
		});
		double end = Math.toRadians(startAngle + sweepAngle);
		// End point on the oval: start 0 with sweep 90 on an oval of (0, 0, 10, 10) lands at (5,
		// 10).
		endX = oval.centerX() + oval.width() / 2 * (float) Math.cos(end);
		endY = oval.centerY() + oval.height() / 2 * (float) Math.sin(end);
		// An arc adds no shadow joint; it only sets the angle that the next closeShadow compares
		// against.
		currentShadowAngle = (startAngle + sweepAngle + 90.0F) % 360.0F;
	}

	public void applyToPath(Matrix transform, Path path) {
		for (PathSnapshot operation : operations) {
			operation.apply(transform, path);
		}
	}

	/**
	 * Turns the shadow from where it stands to the given angle with a joint at the end point.
	 */
	public void closeShadow(float angle) {
		// An equal angle adds no joint, so consecutive lines in one direction add only one shadow
		// step.
		if (currentShadowAngle != angle) {
			// Captures the end point now, so later moves of endX and endY do not shift this joint.
			float x = endX, y = endY;
			shadowOperations.add((transform, path) -> {
				float[] mapped = {x, y};
				transform.mapPoints(mapped);
				path.lineTo(mapped[0], mapped[1]);
			});
			currentShadowAngle = angle;
		}
	}

	private void add(PathSnapshot operation) {
		operations.add(operation);
		// Every drawing step goes into both lists, so the shadow replays the outline with
		// closeShadow's joints between the steps.
		shadowOperations.add(operation);
	}
}
