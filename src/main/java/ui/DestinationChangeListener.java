package ui;

import android.os.Bundle;

import com.valbelor.mp3player.mp4video.MainActivity;
import com.valbelor.mp3player.mp4video.R;

import nav.Destination;
import nav.NavigationController;

public final class DestinationChangeListener implements NavigationController.DestinationListener {
    public final MainActivity activity;

    public DestinationChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // nav.NavigationController.DestinationListener
    public final void onDestinationChanged(NavigationController controller, Destination destination, Bundle arguments) {
        MainActivity activity = this.activity;
        if (destination.id == R.id.nav_home) {
            activity.mToolbar.setNavigationIcon(R.drawable.ic_humbuger);
        } else {
            activity.mToolbar.setNavigationIcon(R.drawable.ic_left_arrow_ex);
        }
    }
}
