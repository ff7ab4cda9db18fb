package com.valbelor.mp3player.mp4video.controller;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Holds the binding to {@link MusicService}: PlaybackManager starts and binds the service through
 * it, and unbinds and stops it when playback is closed.
 */
public class MusicController {

    /**
     * Created lazily by getInstance; the static fields are shared by every caller.
     */
    public static MusicController instance;
    public static Intent serviceIntent;
    public static boolean isBound;
    public static MusicService service;

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast holds because MusicService.onBind returns its LocalBinder.
            service = ((MusicService.LocalBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears both fields, so callers see the service as gone.
            service = null;
            isBound = false;
        }
    };

    /**
     * synchronized so that two threads cannot each create an instance.
     */
    public static synchronized MusicController getInstance() {
        if (instance == null) {
            instance = new MusicController();
        }
        return instance;
    }
}
