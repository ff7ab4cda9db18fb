package app.shape;

import android.graphics.RectF;

/**
 * The size of one corner of a shape, worked out from the shape's bounds.
 */
public interface CornerSize {
	/**
	 * Gets the whole shape's bounds, so a size can scale with them.
	 */
	float getSize(RectF bounds);
}
