package app.shape;

import corner.CornerTreatment;

/**
 * A shape's four corners (size and treatment) and four edges, read by ShapePathProvider.
 */
public class ShapeAppearanceModel {
	/**
	 * All twelve fields start null, so each must be set before ShapePathProvider reads the model.
	 */
	public CornerSize topRightCornerSize;
	public CornerSize bottomRightCornerSize;
	public CornerSize bottomLeftCornerSize;
	public CornerSize topLeftCornerSize;
	public CornerTreatment topRightCorner;
	public CornerTreatment bottomRightCorner;
	public CornerTreatment bottomLeftCorner;
	public CornerTreatment topLeftCorner;
	public EdgeTreatment topEdge;
	public EdgeTreatment rightEdge;
	public EdgeTreatment bottomEdge;
	public EdgeTreatment leftEdge;
}
