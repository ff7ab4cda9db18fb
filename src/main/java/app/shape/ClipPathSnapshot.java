package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.List;

/**
 * A copy of a corner's or edge's shadow steps with the matrix that placed it, replayed later
 * after the shared paths have been reused.
 */
public class ClipPathSnapshot implements CornerPath.PathSnapshot {
	private final List<CornerPath.PathSnapshot> operations;
	private final Matrix matrix;

	public ClipPathSnapshot(CornerPath source, List<CornerPath.PathSnapshot> operations, Matrix matrix) {
		this.operations = operations;
		this.matrix = matrix;
	}

	@Override
	public void apply(Matrix transform, Path path) {
		// Copies transform so that preConcat does not change the caller's matrix.
		Matrix combined = new Matrix(transform);
		// The stored matrix places each point first, then transform moves the result.
		combined.preConcat(matrix);
		for (CornerPath.PathSnapshot operation : operations) {
			operation.apply(combined, path);
		}
	}
}
