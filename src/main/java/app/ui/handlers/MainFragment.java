package app.ui.handlers;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.fragment.MasterFragment;

/**
 * Fragment variant that calls d0 with true after creation and inflates the main menu.
 */
public class MainFragment extends MasterFragment {

    @Override
    public void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);
        d0(true);
    }


    @Override
    public void D(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }
}
