/*
 * Splash screen that applies the stored theme, lets the window lay out beyond the screen limits,
 * shows a formatted version label and schedules DelayedStep two seconds later.
 */
package com.valbelor.mp3player.mp4video;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;


import app.util.MenuTintUtils;

import androidx.appcompat.app.AppCompatActivity;

import utils.PreferenceStore;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    /**
     * Theme id used when the preference holds none; BaseActivity passes the same 0 literal.
     */
    public static final int DEFAULT_THEME_ID = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MenuTintUtils.applyTheme( this,  PreferenceStore.readInt(this, "shared.key.theme.id", DEFAULT_THEME_ID));

        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges.
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                          WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setContentView(R.layout.activity_splash);

        TextView textViewVersion =  findViewById(R.id.textViewVersion);
        // The version string resource is formatted with a fixed version text.
        textViewVersion.setText( getString(R.string.version, "1.0.9" ) );

        // Runs DelayedStep after 2000 ms on this thread's looper, which is the main one in onCreate.
        new Handler().postDelayed(new DelayedStep( this ), 2000);
    }
}
