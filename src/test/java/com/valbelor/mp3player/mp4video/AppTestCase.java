package com.valbelor.mp3player.mp4video;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelor.mp3player.mp4video.controller.MusicController;
import com.valbelor.mp3player.mp4video.controller.MusicService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.ArrayList;
import java.util.List;

import app.player.AnimationHolder;
import app.player.PlaybackManager;
import utils.PreferenceStore;

/**
 * Starts each test with storage access granted, the media stand-in installed and no playback
 * state left from an earlier test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void resetApp() {
        // These statics outlive a test within one run. Clearing them stops playback or a service
        // binding from an earlier test leaking into this one.
        PlaybackManager.instance = null;
        PlaybackManager.currentSong = null;
        MusicController.instance = null;
        MusicController.serviceIntent = null;
        MusicController.isBound = false;
        MusicController.service = null;
        AnimationHolder.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Written before any activity starts, so the value is in place at launch.
        PreferenceStore.putLong(App.getInstance(), "shared.key.first.run", 1L);
        MediaLibrary.install();
        // Without this, a bind to the music service would not reach a service.
        bindMusicService();
        // A click left pending by an earlier test would leave this false and swallow the first
        // click here.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Clicks like a user: ButterKnife's buttons take the next click once the main thread ran. */
    protected static void click(View view) {
        view.performClick();
        // Running the main thread lets the button take the next click.
        idle();
    }

    /** Lets a bind to the music service reach the service, as the system does. */
    static void bindMusicService() {
        MusicService service = Robolectric.setupService(MusicService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), service.onBind(null));
    }

    /** Starts the main screen and lets its lists load. */
    protected MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MediaLibrary.settle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T current(MainActivity activity) {
        // Loading finishes before the fragment is read, so the fragment returned is the one on
        // screen.
        MediaLibrary.settle();
        return (T) activity.getCurrentFragment();
    }

    /** Picks an item of the popup menu on screen, as a tap on it does. */
    protected static void chooseMenuItem(int itemId) {
        // Runs the main thread first so the popup is on screen before it is read.
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                // Builds the row's view so the click goes through the list as a tap would.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        // A menu with no such item fails the test.
        throw new AssertionError("no such menu item");
    }

    /** Lays a list out tall enough for all its rows, as on a long screen. */
    protected static void layOutTall(RecyclerView list) {
        // At 8000 pixels tall, every row gets a view holder. In a shorter list, a row off screen
        // has none, and reading its view throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
    }

    /** The view of a list's row, with the list laid out tall. */
    protected static View row(RecyclerView list, int position) {
        layOutTall(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view of the type under a view. */
    protected static <T extends View> T find(View view, Class<T> type) {
        // Searches depth first and returns the first match in child order, or null when there is
        // none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the text views under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A text view's text is taken as is; only view groups are searched further.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
