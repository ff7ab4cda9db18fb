/*
 * Maps each notification button action to a PlaybackManager call, then rebroadcasts the same
 * action inside the app. Becoming-noisy only pauses playback.
 */
package com.valbelor.mp3player.mp4video.controller;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import app.player.PlaybackManager;

/**
 * Answers the playback notification's buttons, then tells the open screens the same action, and
 * pauses the music when the headphones are unplugged.
 */
public class MusicReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast without an action is ignored.
        if (action == null) {
            return;
        }
        PlaybackManager manager = PlaybackManager.getInstance();
        switch (action) {
            case "music.player.button.prev":
                manager.previous();
                break;
            case "music.player.button.play":
                // Play resumes the song that PlaybackManager has stored as current, not a song
                // carried in the intent.
                manager.play(PlaybackManager.loadCurrentSong());
                break;
            case "music.player.button.pause":
                manager.pause();
                break;
            case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                // The screens hear this broadcast themselves and show the pause.
                manager.pause();
                return;
            case "music.player.button.next":
                manager.next();
                break;
            case "music.player.button.close":
                // Stops playback, then removes the notification by the id MusicService posts it
                // under.
                manager.stopPlayback(true);
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(MusicService.NOTIFICATION_ID);
                break;
            // Unknown actions return before the rebroadcast, so only the five button actions are
            // echoed.
            default:
                return;
        }
        // Scoped to this app's package, so only this app's receivers get the echoed action.
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
