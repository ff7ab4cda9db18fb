/*
 * A started and bound service. Each start posts a foreground notification for the current song, or
 * stops the service when there is none. Between onCreate and onDestroy, a MusicReceiver is
 * registered for becoming-noisy broadcasts.
 */
package com.valbelor.mp3player.mp4video.controller;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;

import app.media.Song;
import app.player.NotificationHelper;
import app.player.PlaybackManager;

/**
 * Keeps the app alive in the foreground while music plays, with the playback notification.
 */
public class MusicService extends Service {

    public static final int NOTIFICATION_ID = 40911;

    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    /**
     * Every bind gets this same binder. A caller in the same process casts it to LocalBinder to
     * reach this service instance.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * A single instance is kept so that the object registered in onCreate is the one unregistered
     * in onDestroy.
     */
    private final MusicReceiver noisyReceiver = new MusicReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Song song = PlaybackManager.loadCurrentSong();
        // Without a current song there is nothing to show, so the service stops instead of going
        // to the foreground.
        if (song == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // The notification is built with the play action string while playing, and with the pause
        // string otherwise.
        String action = PlaybackManager.getInstance().isPlaying() ? "music.player.button.play" : "music.player.button.pause";
        startForeground(NOTIFICATION_ID, NotificationHelper.buildNotification(song, action));
        // Not sticky, so the system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver first, and passing true to stopForeground also removes the
        // notification.
        unregisterReceiver(noisyReceiver);
        stopForeground(true);
        super.onDestroy();
    }
}
