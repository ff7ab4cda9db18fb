package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

import corner.CornerTreatment;

/**
 * Builds a shape outline from four corner treatments and four edge treatments, drawn clockwise
 * from the top right. Every call overwrites the shared scratch fields, so one instance serves one
 * build at a time.
 */
public class ShapePathProvider {
	public interface ShapePathListener {
	}

	/**
	 * Index 0 is top right, 1 bottom right, 2 bottom left and 3 top left, the same order for all
	 * three arrays.
	 */
	public final CornerPath[] cornerPaths = new CornerPath[4];
	public final Matrix[] cornerTransforms = new Matrix[4];
	public final Matrix[] edgeTransforms = new Matrix[4];

	public final PointF tempPoint = new PointF();
	public final Path edgePath = new Path();
	public final Path boundsPath = new Path();

	public final CornerPath tempCornerPath = new CornerPath();
	public final float[] tempPoints = new float[2];
	public final float[] tempPoints2 = new float[2];
	public final Path cornerClipPath = new Path();
	public final Path intersectPath = new Path();

	/**
	 * When false, every edge is drawn straight into the output path and nothing goes to edgePath.
	 */
	public boolean intersectionCheckEnabled = true;


	public ShapePathProvider() {
		for (int i = 0; i < 4; i++) {
			cornerPaths[i] = new CornerPath();
			cornerTransforms[i] = new Matrix();
			edgeTransforms[i] = new Matrix();
		}
	}

	/**
	 * Rewinds path before writing to it. A non-null listener is cast to ShapeClipPathCallback, so
	 * any other listener type fails.
	 */
	public void buildShapePath(
	        ShapeAppearanceModel shape,
			float interpolation,
			RectF bounds,
			ShapePathListener listener,
			Path path) {
		path.rewind();
		edgePath.rewind();
		boundsPath.rewind();

		boundsPath.addRect(bounds, Path.Direction.CW);



		// All corners and their matrices are computed before drawing, because each edge needs the
		// start point of the following corner.
		for (int i = 0; i < 4; i++) {
			// Corners in clockwise order, starting at the top right
			final CornerSize cornerSize; final CornerTreatment cornerTreatment;
			switch (i) {
				case 1:
					cornerSize = shape.bottomRightCornerSize; cornerTreatment = shape.bottomRightCorner;
					break;

				case 2:
					cornerSize = shape.bottomLeftCornerSize; cornerTreatment = shape.bottomLeftCorner;
					break;
				case 3:
					cornerSize = shape.topLeftCornerSize; cornerTreatment = shape.topLeftCorner;
					break;
				default:
					cornerSize = shape.topRightCornerSize; cornerTreatment = shape.topRightCorner;
			}


			CornerPath cornerPath = cornerPaths[i];
			cornerTreatment.buildCornerPath(cornerPath, 90.0F, interpolation, cornerSize.getSize(bounds));

			// The rotations are 90, 180, 270 and 360 degrees for corners 0 to 3. A corner path is
			// built in a local frame and turned to face its corner.
			float angle = (i + 1) * 90;
			cornerTransforms[i].reset();

			switch (i) {
				case 1:
					tempPoint.set(bounds.right, bounds.bottom);
					break;
				case 2:
					tempPoint.set(bounds.left, bounds.bottom);
					break;
				case 3:
					tempPoint.set(bounds.left, bounds.top);
					break;
				default:
					tempPoint.set(bounds.right, bounds.top);
			}

			// Because of preRotate, the rotation applies to local points first and the translation
			// to the bounds corner comes after.
			cornerTransforms[i].setTranslate(tempPoint.x, tempPoint.y);
			cornerTransforms[i].preRotate(angle);

			tempPoints[0] = cornerPaths[i].endX; tempPoints[1] = cornerPaths[i].endY;
			cornerTransforms[i].mapPoints(tempPoints);

			// The following edge starts where this corner ends
			edgeTransforms[i].reset();
			edgeTransforms[i].setTranslate(tempPoints[0], tempPoints[1]);
			edgeTransforms[i].preRotate(angle);
		}

		for (int i = 0; i < 4; i++) {
			// Start point of the corner in shape coordinates
			tempPoints[0] = cornerPaths[i].startX; tempPoints[1] = cornerPaths[i].startY;
			cornerTransforms[i].mapPoints(tempPoints);

			// The first corner's start opens the contour. Each later corner's start joins the
			// previous edge with a straight line.
			if (i == 0) {
				path.moveTo(tempPoints[0], tempPoints[1]);
			} else {
				path.lineTo(tempPoints[0], tempPoints[1]);
			}

			cornerPaths[i].applyToPath(cornerTransforms[i], path);

			// Let the listener keep a copy of the corner's shadow operations
			if (listener != null) {
				CornerPath cornerPath = cornerPaths[i];
				Matrix matrix = cornerTransforms[i];
				ShapeClipPathCallback callback = (ShapeClipPathCallback) listener;
				// Bit i marks corner i. Edges use bits 4 to 7. The matrix and operation list are
				// copied because cornerPaths and cornerTransforms are reused on the next build.
				callback.owner.shadowOpFlags.set(i, false);
				CornerPath.PathSnapshot[] operations = callback.owner.cornerShadowOperations;
				cornerPath.closeShadow(cornerPath.shadowAngle);
				operations[i] = new ClipPathSnapshot(cornerPath, new ArrayList<>(cornerPath.shadowOperations), new Matrix(matrix));
			}

			// Edge between this corner and the next one
			int next = (i + 1) % 4;
			tempPoints[0] = cornerPaths[i].endX; tempPoints[1] = cornerPaths[i].endY;
			cornerTransforms[i].mapPoints(tempPoints);

			tempPoints2[0] = cornerPaths[next].startX; tempPoints2[1] = cornerPaths[next].startY;
			cornerTransforms[next].mapPoints(tempPoints2);

			// Straight distance from this corner's end to the next corner's start. For offsets of
			// 3 and 4 it is 5.
			float edgeLength = (float) Math.hypot(tempPoints[0] - tempPoints2[0], tempPoints[1] - tempPoints2[1]);

			// need safety threshold for when edges are closer than zero-distance
			edgeLength = Math.max(edgeLength - 0.001F, 0.0F);

			tempPoints[0] = cornerPaths[i].endX; tempPoints[1] = cornerPaths[i].endY;
			cornerTransforms[i].mapPoints(tempPoints);

			float center;
			if (i != 1 && i != 3) {
				center = Math.abs(bounds.centerY() - tempPoints[1]);
			} else {
				center = Math.abs(bounds.centerX() - tempPoints[0]);
			}

			// In the edge transform's frame, the edge starts at the origin with a heading of 270
			// degrees.
			tempCornerPath.reset(0.0F, 0.0F, 270.0F, 0.0F);

			final EdgeTreatment treatment;
			switch (i) {
				case 1:
					treatment = shape.bottomEdge;
					break;
				case 2:
					treatment = shape.leftEdge;
					break;
				case 3:
					treatment = shape.topEdge;
					break;
				default:
					treatment = shape.rightEdge;
			}

			treatment.buildEdgePath(edgeLength, center, interpolation, tempCornerPath);
			cornerClipPath.reset();
			// cornerClipPath holds only this edge. cornerIntersects replaces it with the overlap
			// it finds.
			tempCornerPath.applyToPath(edgeTransforms[i], cornerClipPath);

			// An edge that overlaps one of its corners is drawn separately, outside the bounds
			boolean roundedCornerAndPathIntersect = intersectionCheckEnabled
				&& (cornerIntersects(cornerClipPath, i)
				|| cornerIntersects(cornerClipPath, next));

			if (roundedCornerAndPathIntersect) {
				cornerClipPath.op(cornerClipPath, boundsPath, Path.Op.DIFFERENCE);

				// The diverted edge becomes its own contour in edgePath, opened at the edge's
				// mapped start point.
				tempPoints[0] = tempCornerPath.startX; tempPoints[1] = tempCornerPath.startY;
				edgeTransforms[i].mapPoints(tempPoints);
				edgePath.moveTo(tempPoints[0], tempPoints[1]);
				tempCornerPath.applyToPath(edgeTransforms[i], edgePath);
			} else {
				tempCornerPath.applyToPath(edgeTransforms[i], path);
			}

			if (listener != null) {
				CornerPath cornerPath = tempCornerPath;
				Matrix matrix = edgeTransforms[i];
				ShapeClipPathCallback callback = (ShapeClipPathCallback) listener;
				callback.owner.shadowOpFlags.set(i + 4, false);
				CornerPath.PathSnapshot[] operations = callback.owner.edgeShadowOperations;
				cornerPath.closeShadow(cornerPath.shadowAngle);
				operations[i] = new ClipPathSnapshot(cornerPath, new ArrayList<>(cornerPath.shadowOperations), new Matrix(matrix));
			}
		}

		path.close();
		edgePath.close();

		// edgePath is merged only when at least one edge was diverted into it.
		if (!edgePath.isEmpty()) {
			path.op(edgePath, Path.Op.UNION);
		}
	}

	/**
	 * Draws corner cornerIndex in shape coordinates and intersects the given path with it in place.
	 * Returns true when the overlap's bounds have positive width and height.
	 */
	public final boolean cornerIntersects(Path path, int cornerIndex) {
		intersectPath.reset();
		cornerPaths[cornerIndex].applyToPath(cornerTransforms[cornerIndex], intersectPath);

		RectF bounds = new RectF();
		path.computeBounds(bounds, true);
		intersectPath.computeBounds(bounds, true);

		path.op(intersectPath, Path.Op.INTERSECT);
		path.computeBounds(bounds, true);

		return !bounds.isEmpty() || bounds.width() > 1.0F && bounds.height() > 1.0F;
	}

	/**
	 * INSTANCE is created on first access to this holder class, and every caller shares it.
	 */
	public static class InstanceHolder {
		public static final ShapePathProvider INSTANCE = new ShapePathProvider();
	}
}
