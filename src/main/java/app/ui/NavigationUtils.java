package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Navigation menu helpers for {@link ActionHandler}'s drawer kind.
 */
public final class NavigationUtils {

    private NavigationUtils() {
    }

    /**
     * Finds the bottom sheet behaviour of the nearest parent laid out as a bottom sheet, or null.
     */
    public static BottomSheetBehavior findBottomSheetBehavior(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Stops at the first view whose layout params come from a CoordinatorLayout. If that
        // behaviour is not a bottom sheet, returns null without looking further up.
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            if (behavior instanceof BottomSheetBehavior) {
                return (BottomSheetBehavior) behavior;
            }
            return null;
        }
        ViewParent parent = view.getParent();
        // A parent that is not a View, such as the view root, ends the search with null.
        return parent instanceof View ? findBottomSheetBehavior((View) parent) : null;
    }

    /**
     * Whether the destination, or one of the graphs that hold it, has the id.
     */
    public static boolean matchDestination(NavDestination destination, int destinationId) {
        // getParent gives the enclosing graph, so the id of any graph that holds the destination
        // matches; the walk ends at the root, whose parent is null.
        for (NavDestination current = destination; current != null; current = current.getParent()) {
            if (current.getId() == destinationId) {
                return true;
            }
        }
        return false;
    }
}
