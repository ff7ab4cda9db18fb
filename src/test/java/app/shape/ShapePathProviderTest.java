/*
 * Builds shape outlines with ShapePathProvider under native graphics and checks them by
 * rasterising the path into a Region. rounded gives all four corners the same fixed size, corner
 * treatment and edge treatment. The tests cover cut corners with shadow operations recorded, a
 * zero radius, and corner intersection after a build.
 */
package app.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import corner.CornerTreatment;

/** A shape's outline is built from its corners and edges. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapePathProviderTest {

    private static ShapeAppearanceModel rounded(float radius) {
        ShapeAppearanceModel shape = new ShapeAppearanceModel();
        // Each corner size is a function of the bounds that returns the fixed radius; the chained
        // assignment shares one lambda among the four corners.
        shape.topRightCornerSize = shape.bottomRightCornerSize = shape.bottomLeftCornerSize = shape.topLeftCornerSize = bounds -> radius;
        shape.topRightCorner = shape.bottomRightCorner = shape.bottomLeftCorner = shape.topLeftCorner = new CornerTreatment();
        shape.topEdge = shape.rightEdge = shape.bottomEdge = shape.leftEdge = new EdgeTreatment();
        return shape;
    }

    private static boolean contains(Path path, int x, int y) {
        Region region = new Region();
        // The 200 by 200 clip covers the 100 by 60 rectangle; a point outside the clip would never
        // count as inside.
        region.setPath(path, new Region(0, 0, 200, 200));
        return region.contains(x, y);
    }

    @Test
    public void aRoundedShapeCutsItsCornersAndKeepsItsEdges() {
        Path path = new Path();
        ShapeClipPathCallback callback = new ShapeClipPathCallback(new ShapeClipPathCallback.Owner());
        // Sets bits 0 to 7 before the build, which must clear all of them and fill four corner and
        // four edge shadow operations.
        callback.owner.shadowOpFlags.set(0, 8);
        ShapePathProvider.InstanceHolder.INSTANCE.buildShapePath(rounded(20), 1.0F, new RectF(0, 0, 100, 60), callback, path);

        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // The bounds stay the full rectangle because the edges still reach each side while the
        // corners are cut.
        assertEquals(new RectF(0, 0, 100, 60), bounds);
        assertTrue(contains(path, 50, 30));
        assertTrue(contains(path, 50, 1));
        assertTrue(contains(path, 1, 30));
        // With radius 20, the point (1,1) lies about 26.9 from the arc centre (20,20), and (98,58)
        // lies about 25.5 from (80,40), so both fall outside.
        assertFalse(contains(path, 1, 1));
        assertFalse(contains(path, 98, 58));
        assertTrue(callback.owner.shadowOpFlags.isEmpty());
        for (int i = 0; i < 4; i++) {
            assertNotNull(callback.owner.cornerShadowOperations[i]);
            assertNotNull(callback.owner.edgeShadowOperations[i]);
        }
    }

    @Test
    public void aCornerSizeOfZeroKeepsTheCornerSharp() {
        Path path = new Path();
        // A null callback is accepted, and a radius of zero keeps the extreme corner points
        // inside.
        new ShapePathProvider().buildShapePath(rounded(0), 1.0F, new RectF(0, 0, 100, 60), null, path);
        assertTrue(contains(path, 1, 1));
        assertTrue(contains(path, 98, 58));
    }

    @Test
    public void cornersThatOverlapTheEdgeIntersect() {
        ShapePathProvider provider = new ShapePathProvider();
        // The build must come first: cornerIntersects tests against corner 0 from that build,
        // which the top-right square overlaps and the bottom-left strip misses.
        provider.buildShapePath(rounded(20), 1.0F, new RectF(0, 0, 100, 60), null, new Path());
        Path nearTopRight = new Path();
        nearTopRight.addRect(70, 0, 100, 30, Path.Direction.CW);
        assertTrue(provider.cornerIntersects(nearTopRight, 0));
        Path farAway = new Path();
        farAway.addRect(0, 40, 10, 60, Path.Direction.CW);
        assertFalse(provider.cornerIntersects(farAway, 0));
    }
}
