/*
 * Prints the app's first screens to standard output and asserts nothing. After seeding three songs
 * and two videos, it prints the splash version and advances the main looper by 2,000 ms so the
 * splash starts its next activity. MainActivity is then built from that very intent. Finally it
 * prints the action bar title, each home tab's first text, the song totals and rows, and the
 * drawer header.
 */
package com.valbelor.mp3player.mp4video;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelor.mp3player.mp4video.fragment.HomeFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeSongFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Starts the app in Robolectric, its host here: puts songs and videos into the media stand-in,
 * launches the splash screen, follows it to the main screen and prints what the home screen shows.
 * README's start command runs it.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() {
        MediaLibrary.addSong("Morning Light", "Ann Lee", "First Steps", "Pop", 225_000);
        MediaLibrary.addSong("Evening Rain", "Bob Stone", "Second Wind", "Jazz", 185_000);
        MediaLibrary.addSong("Night Drive", "Ann Lee", "Second Wind", "Pop", 242_000);
        MediaLibrary.addVideo("Beach Walk", 95_000);
        MediaLibrary.addVideo("City Lights", 130_000);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Splash: " + ((TextView) splash.findViewById(R.id.textViewVersion)).getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The intent the splash started carries over to MainActivity, so the main screen opens as
        // it would after the splash.
        Intent next = shadowOf(splash).getNextStartedActivity();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        MediaLibrary.settle();
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < home.tabLayout.getTabCount(); i++) {
            tabs.append(i == 0 ? "" : " | ").append(texts(home.tabLayout.getTabAt(i).getCustomView()).get(0));
        }
        System.out.println("Tabs: " + tabs);
        // ViewPager2 tags each page fragment "f" plus its item id, so f0 is the song page.
        HomeSongFragment songs = (HomeSongFragment) home.getChildFragmentManager().findFragmentByTag("f0");
        System.out.println("Songs: " + songs.textViewTotalSong.getText() + ", " + songs.textViewTotalDuration.getText());
        RecyclerView list = songs.recyclerViewSongList;
        layOutTall(list);
        // Only children holding a song name view are printed, which skips any other kind of row.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.textViewSongName) != null) {
                System.out.println("  " + String.join("  ", texts(row)));
            }
        }
        // The drawer opens without animation, then the looper idles so the header is in place
        // before it is read.
        main.drawer.openDrawer(GravityCompat.START, false);
        idle();
        // Newlines become spaces so the header prints on one line.
        System.out.println("Drawer: " + String.join(", ", texts(main.navView.getHeaderView(0))).replace('\n', ' '));
    }
}
