package app.shape;

/**
 * Draws one edge of a shape in its own frame, from the origin along the x axis: a straight line.
 */
public class EdgeTreatment {
	public void buildEdgePath(float length, float center, float interpolation, CornerPath path) {
		// Ends at (length, 0), so the next piece starts at this edge's far end.
		path.lineTo(length, 0.0F);
	}
}
