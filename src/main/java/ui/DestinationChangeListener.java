/*
 * Sets the toolbar navigation icon on each destination change. The nav_home destination gets
 * ic_humbuger, and every other destination gets ic_left_arrow_ex.
 */
package ui;

import android.os.Bundle;

import com.valbelor.mp3player.mp4video.MainActivity;
import com.valbelor.mp3player.mp4video.R;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class DestinationChangeListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public DestinationChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.navigation.NavController.OnDestinationChangedListener
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // The choice depends only on the destination id; the controller and the arguments are not
        // used.
        if (destination.getId() == R.id.nav_home) {
            activity.mToolbar.setNavigationIcon(R.drawable.ic_humbuger);
        } else {
            activity.mToolbar.setNavigationIcon(R.drawable.ic_left_arrow_ex);
        }
    }
}
