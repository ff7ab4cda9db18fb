/*
 * Builds the equalizer screen from saved settings and the player's current Equalizer. onCreateView
 * inflates and binds the layout. onViewCreated looks up each control, reads whether effects are
 * on, adds one tab per preset and sets up the three knobs. It then gives each control a listener
 * built with this fragment. When the view is torn down, refreshPresets asks PlaybackManager to set
 * up its equalizer again and picks up the new instance.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.gmclib.view.CircularSeekBar;
import com.google.android.material.tabs.TabLayout;
import com.valbelor.mp3player.mp4video.App;
import com.valbelor.mp3player.mp4video.R;

import app.player.PlaybackManager;
import app.ui.handlers.BassBoostSeekBarListener;
import app.ui.handlers.EqualizerCheckedListener;
import app.ui.handlers.EqualizerTabListener;
import app.ui.handlers.EqualizerTouchListener;
import app.ui.handlers.SecondaryFragment;
import app.ui.handlers.VisualizerSeekBarListener;
import app.ui.handlers.VolumeSeekBarListener;
import butterknife.ButterKnife;
import utils.PreferenceStore;

/**
 * The equalizer screen: a switch for the audio effects, one tab per preset of the playing song's
 * equalizer, and knobs for bass boost, virtualizer and volume. The settings are kept in
 * preferences, and PlaybackManager applies them to its effects.
 */
@SuppressLint("NonConstantResourceId")
public class EqualizerFragment extends SecondaryFragment {

    public SwitchCompat switchEnable;
    public TabLayout mTabLayout;
    public CircularSeekBar seekBarBass;
    public CircularSeekBar seekBarVisualizer;
    public CircularSeekBar seekBarVolume;

    /**
     * Read once from PlaybackManager in onViewCreated. The bass and virtualizer knobs take their
     * touch lock from it.
     */
    public boolean enabled;
    /**
     * The player's Equalizer at view creation, or null when the player has none. Null leaves the
     * preset tabs empty. refreshPresets replaces it after the player rebuilds its effects.
     */
    public Equalizer equalizer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equalizer, container, false);
        // The binding is kept in unbinder, but the fields above are still assigned by findViewById
        // in onViewCreated.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        switchEnable = view.findViewById(R.id.switchEnable);
        mTabLayout = view.findViewById(R.id.tabLayoutPreset);
        seekBarBass = view.findViewById(R.id.seekBarBass);
        seekBarVisualizer = view.findViewById(R.id.seekBarVisualizer);
        seekBarVolume = view.findViewById(R.id.seekBarVolume);
        enabled = PlaybackManager.isEqualizerEnabled();
        equalizer = PlaybackManager.getInstance().equalizer;

        // The saved state is set before the listener is attached, so restoring it does not fire
        // EqualizerCheckedListener.
        switchEnable.setChecked(enabled);
        switchEnable.setOnCheckedChangeListener(new EqualizerCheckedListener(this));

        if (equalizer != null) {
            // The saved preset index, or 0 when none was saved. Each tab index is compared with
            // it, so only the matching tab is added as selected. If the saved index is not below
            // getNumberOfPresets, no tab is marked selected here.
            int preset = PreferenceStore.readInt(App.getInstance(), "shared.key.equalizer.current.preset", 0);
            // The loop counter is a short because Equalizer.getPresetName takes a short index.
            for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
                TextView title = new TextView(activity);
                title.setText(equalizer.getPresetName(i));
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(title), i == preset);
            }
        }
        // Listeners are attached only after all tabs are added, so adding the saved tab as
        // selected does not reach EqualizerTabListener.
        mTabLayout.addOnTabSelectedListener(new EqualizerTabListener(this));
        // The touch listener gets 0 for the preset tabs and 1 for the two effect knobs below.
        mTabLayout.setOnTouchListener(new EqualizerTouchListener(this, 0));

        // Bass strength is kept on a 0 to 1000 scale, with 500 used when nothing has been saved.
        seekBarBass.setMax(1000);
        seekBarBass.setProgress(PreferenceStore.readInt(App.getInstance(), "shared.key.equalizer.bass_boost", 500));
        seekBarBass.setOnSeekChangeListener(new BassBoostSeekBarListener(this));
        seekBarBass.setOnTouchListener(new EqualizerTouchListener(this, 1));
        // While effects are off, the knob shows its stored value but ignores touch. The volume
        // knob gets no such lock.
        seekBarBass.setIsTouchEnabled(enabled);

        // Same 0 to 1000 scale and 500 default as the bass knob, under its own preference key.
        seekBarVisualizer.setMax(1000);
        seekBarVisualizer.setProgress(PreferenceStore.readInt(App.getInstance(), "shared.key.equalizer.visualizer", 500));
        seekBarVisualizer.setOnSeekChangeListener(new VisualizerSeekBarListener(this));
        seekBarVisualizer.setOnTouchListener(new EqualizerTouchListener(this, 1));
        seekBarVisualizer.setIsTouchEnabled(enabled);

        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The volume knob uses the music stream's own steps. Its range is the device maximum, not
        // 1000, and it starts at the current volume rather than a saved value.
        seekBarVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekBarVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The listener gets the same AudioManager that supplied the range.
        seekBarVolume.setOnSeekChangeListener(new VolumeSeekBarListener(this, audioManager));
    }

    /**
     * Rebuilds the player's effects from the kept settings, so the chosen preset and the knobs'
     * strengths take effect.
     */
    public void refreshPresets() {
        PlaybackManager.getInstance().initEqualizer();
        equalizer = PlaybackManager.getInstance().equalizer;
    }

    @Override
    public void onDestroyView() {
        // Called before the superclass tears the view down, so the player's effects are set up
        // again after this screen's changes.
        refreshPresets();
        super.onDestroyView();
    }
}
