/*
 * Runs the launch path end to end. Setup grants storage access and adds two songs, then the test
 * starts the splash screen and checks its version text. It advances the clock until the splash
 * starts MainActivity and finishes, then starts that same intent and checks that home is the
 * current destination.
 */
package com.valbelor.mp3player.mp4video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaLibrary.install();
        MediaLibrary.addSong("Morning", "Ann", "First", "Pop", 225_000);
        MediaLibrary.addSong("Evening", "Bob", "Second", "Jazz", 185_000);
    }

    @Test
    public void splashShowsTheVersionThenHandsOverToTheHomeScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TextView version = splash.get().findViewById(R.id.textViewVersion);
        assertEquals("Version 1.0.9", version.getText().toString());

        // Two seconds of main-looper time is enough for the splash to hand over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // The intent the splash started is reused, so MainActivity receives whatever it carried;
        // settle then lets the lists load before the destination is checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        MediaLibrary.settle();
        assertEquals(R.id.nav_home, main.navController.getCurrentDestination().getId());
    }
}
