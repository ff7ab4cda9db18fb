package com.valbelor.mp3player.mp4video.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.player.PlaybackManager;

/**
 * The sleep timer's alarm: stops playback and tells the open screens.
 */
public class SleepTimerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PlaybackManager.getInstance().stopPlayback(true);
        // Sent only within this package, so that the open screens update.
        context.sendBroadcast(new Intent("music.player.button.stop").setPackage(context.getPackageName()));
    }
}
