/*
 * Shared parent for screens that show the main options menu.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.fragment.MasterFragment;

/**
 * Fragment variant that calls setHasOptionsMenu(true) after creation and inflates the main menu.
 */
public class MainFragment extends MasterFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The main menu items are added to the menu the host passes in; the menu is not cleared
        // first.
        inflater.inflate(R.menu.main, menu);
    }
}
