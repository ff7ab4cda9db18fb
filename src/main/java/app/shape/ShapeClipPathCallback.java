package app.shape;

import java.util.BitSet;

/**
 * Keeps the shadow steps of each corner and edge as ShapePathProvider builds a shape, for the
 * owner that draws the shape's shadow.
 */
public class ShapeClipPathCallback implements ShapePathProvider.ShapePathListener {
	/**
	 * The shadow state of the shape being built: bits 0 to 3 flag corners and 4 to 7 edges that
	 * still need their intersection checked.
	 */
	public static class Owner {
		/**
		 * Eight bits: 0 to 3 match the slots of cornerShadowOperations and 4 to 7 those of
		 * edgeShadowOperations.
		 */
		public final BitSet shadowOpFlags = new BitSet(8);
		public final CornerPath.PathSnapshot[] cornerShadowOperations = new CornerPath.PathSnapshot[4];
		public final CornerPath.PathSnapshot[] edgeShadowOperations = new CornerPath.PathSnapshot[4];
	}

	public final Owner owner;

	public ShapeClipPathCallback(Owner owner) {
		this.owner = owner;
	}
}
