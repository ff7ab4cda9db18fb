/*
 * Shared parent for screens that add no items to the options menu.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.valbelor.mp3player.mp4video.fragment.MasterFragment;

/**
 * Fragment variant that calls setHasOptionsMenu(false) after creation.
 */
@SuppressLint("NonConstantResourceId")
public class SecondaryFragment extends MasterFragment
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so it is the last word on the options-menu setting.
        setHasOptionsMenu(false);
    }
}
