/*
 * Screen that shows the app name followed by a fixed version text, then schedules DelayedStep
 * after two seconds; unlike the splash screen it applies no stored theme.
 */
package com.valbelor.mp3player.mp4video;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;


import androidx.appcompat.app.AppCompatActivity;

public class ThankYouActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_thanks);

        TextView textViewVersion =  findViewById(R.id.textViewVersion);
        textViewVersion.setText(String.format("%s %s", getString(R.string.app_name), "1.0.9"));

        // DelayedStep runs after 2000 ms on the main looper.
        new Handler().postDelayed(new DelayedStep( this ), 2000);
    }

}
