/*
 * Registers a content provider under the "media" authority and inserts song and video rows into it
 * through the application's content resolver. Each row's file path is also registered with
 * Robolectric's MediaPlayer and MediaMetadataRetriever shadows, so that opening or reading
 * metadata for that path works in tests. settle then alternates between waiting on the
 * AsyncTaskRunner executor and advancing the main looper, so that background results can reach the
 * screens.
 */
package com.valbelor.mp3player.mp4video;

import android.content.ContentValues;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.media.Song;
import app.tracks.AsyncTaskRunner;
import mediastore.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * Puts the media stand-in into Robolectric and fills it with songs and videos that the
 * MediaPlayer and MediaMetadataRetriever shadows know.
 */
public final class MediaLibrary {

    private MediaLibrary() {
    }

    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    public static long addSong(String title, String artist, String album, String genre, long durationMs) {
        return add(Song.CONTENT_URI, title, artist, album, genre, durationMs, ".mp3");
    }

    public static long addVideo(String title, long durationMs) {
        return add(Song.VIDEO_URI, title, null, null, null, durationMs, ".mp4");
    }

    /**
     * The path comes from the title with spaces turned to underscores, so "Blue Moon" with ".mp3"
     * gives /storage/emulated/0/Media/Blue_Moon.mp3; two rows with the same title and extension
     * share one path and one set of shadow entries.
     */
    private static long add(Uri table, String title, String artist, String album, String genre, long durationMs, String ext) {
        String path = "/storage/emulated/0/Media/" + title.replace(' ', '_') + ext;
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("artist", artist);
        values.put("album", album);
        values.put("genre", genre);
        values.put("duration", durationMs);
        values.put("_data", path);
        Uri row = App.getInstance().getContentResolver().insert(table, values);
        // The duration is cast to int for the shadow, and the second argument is a zero
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
        // Every added path reports the same bitrate of 320000.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, "320000");
        // Genre metadata is registered only when one is given, so videos carry none.
        if (genre != null) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_GENRE, genre);
        }
        // The new row's id is the last segment of the returned row URI, for example 7 from a URI
        // ending in /7.
        return Long.parseLong(row.getLastPathSegment());
    }

    /**
     * Lets the loaders finish, their results reach the main thread and the screen lay out.
     */
    public static void settle() {
        // Each of the ten rounds waits up to five seconds for an empty task submitted behind any
        // queued work, then advances the main looper by 50 ms, 500 ms in all; repeating lets work
        // that one side hands to the other be picked up on a later round.
        for (int i = 0; i < 10; i++) {
            try {
                AsyncTaskRunner.EXECUTOR.submit(() -> { }).get(5, TimeUnit.SECONDS);
            } catch (Exception e) {
                // A timeout, interruption or task failure fails the test instead of letting it run
                // on with unfinished loads.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
