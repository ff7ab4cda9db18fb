package corner;

import app.shape.CornerPath;

/**
 * Draws one corner of a shape in its own frame: a quarter arc whose radius is the corner size
 * scaled by the interpolation, so a size of 0 gives a sharp corner.
 */
public class CornerTreatment {
	public void buildCornerPath(CornerPath path, float angle, float interpolation, float size) {
		// For example, size 8 and interpolation 0.5 give radius 4, and the arc lies in the box
		// from 0,0 to 8,8.
		float radius = size * interpolation;
		// Starts at (0, radius), the point of the arc at 180 degrees, so the path and the arc
		// join.
		path.reset(0.0F, radius, 180.0F, 180.0F - angle);
		path.addArc(0.0F, 0.0F, 2 * radius, 2 * radius, 180.0F, angle);
	}
}
