/*
 * Builds and posts the single ongoing media-control notification for the current song.
 * showNotification is the entry point: it calls buildNotification, which picks an accent color,
 * makes sure the channel exists and attaches one PendingIntent per button from buildActionIntent.
 * The result is posted under MusicService.NOTIFICATION_ID, so each call replaces the previous
 * notification. The accent color and the last song id live in static fields shared by all calls,
 * so the color changes only when the song does.
 */
package app.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.media.Song;

import com.valbelor.mp3player.mp4video.App;
import com.valbelor.mp3player.mp4video.MainActivity;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.controller.MusicReceiver;
import com.valbelor.mp3player.mp4video.controller.MusicService;

import db.Logger;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import java.util.Random;

import utils.StringUtils;

public class NotificationHelper {

    public static final String appName = App.getInstance().getString(R.string.app_name);

    /**
     * Song id that last chose a color; it starts at 0, so a first song whose id is 0 keeps the
     * default colorRes.
     */
    public static int lastSongId = 0;
    public static int colorRes = R.color.gmc_color_blue_700;

    public static final int[] colorResList = new int[]{
            R.color.gmc_color_red_900,
            R.color.gmc_color_pink_800,
            R.color.gmc_color_deep_purple_A700,
            R.color.gmc_color_indigo_A700,
            R.color.gmc_color_blue_700,
            R.color.gmc_color_light_blue_900,
            R.color.gmc_color_cyan_A700,
            R.color.gmc_color_teal_700,
            R.color.gmc_color_green_700,
            R.color.gmc_color_light_green_700,
            R.color.gmc_color_lime_900,
            R.color.gmc_color_yellow_900,
            R.color.gmc_color_orange_800,
            R.color.gmc_color_brown_700,
            R.color.gmc_color_blue_grey_700,
    };

    /**
     * Each button broadcasts to MusicReceiver with its own action. The request code is 0 for all
     * of them, but intents with different actions are not equal, so each action gets its own
     * PendingIntent.
     */
    public static PendingIntent buildActionIntent(String action){
        Intent intent = new Intent(App.getInstance(), MusicReceiver.class);
        intent.setAction(action);
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getBroadcast(App.getInstance(), 0, intent, flag);
    }

    public static Notification buildNotification(Song song, String action) {
        // A random entry from colorResList is picked only when the song changes, so play and pause
        // updates for the same song keep its color; the new pick may equal the old one.
        if (song.id != lastSongId) {
            colorRes = colorResList[new Random().nextInt(colorResList.length)];
            lastSongId = song.id;
        }

        int icon = R.drawable.ic_song_play_arrow_24;
        String button = "music.player.button.play";

        // The action names the state being shown: for "music.player.button.play" the middle button
        // shows a pause icon and sends the pause action; any other value, including null, shows
        // play and sends play.
        if("music.player.button.play".equals(action)){
            icon = R.drawable.ic_song_pause_24;
            button = "music.player.button.pause";
        }

        // Channels exist only on Android 8.0 and later; creating one whose id already exists does
        // not add a second channel, so this runs on every build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Music Player", appName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager notificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }

        // The subtitle falls back from artist to album to an empty string.
        String artist = song.artist;
        if(StringUtils.isEmpty(artist)) {
            artist = song.album;

            if(StringUtils.isEmpty(artist)){
                artist = "";
            }
        }

        Intent intent = new Intent(App.getInstance(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from", "notification");
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(App.getInstance(), 0, intent, flag);

        // The channel id here must match the one created above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getInstance(), "Music Player");
        builder.setOngoing(true);
        // Later updates to the posted notification make no sound or vibration.
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(false);
        builder.setCategory(NotificationCompat.CATEGORY_TRANSPORT);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setSmallIcon(R.drawable.ic_headphone_player);
        builder.setContentTitle(song.title);
        builder.setContentText(artist);
        builder.addAction(R.drawable.ic_song_skip_previous_24, "Previous", buildActionIntent("music.player.button.prev"));
        builder.addAction(icon, "PlayPause", buildActionIntent(button));
        builder.addAction(R.drawable.ic_song_skip_next_24, "Next", buildActionIntent("music.player.button.next"));
        builder.addAction(R.drawable.ic_close_gray_24dp, "Close", buildActionIntent("music.player.button.close"));
        builder.setColorized(true);
        builder.setColor(ContextCompat.getColor(App.getInstance(), colorRes));
        // The compact view shows the first three actions in the order they were added: previous,
        // play/pause and next; close appears only in the expanded view.
        builder.setStyle(new MediaStyle().setShowActionsInCompactView(0, 1, 2));
        builder.setContentIntent(pendingIntent);
        builder.setShowWhen(false);
        return builder.build();
    }

    public static void showNotification(Song song, String action) {
        // A null song posts nothing.
        if (song == null) {
            return;
        }
        // Any failure while building or posting is logged and swallowed, so playback callers keep
        // going.
        try {
            Notification notification = buildNotification(song, action);

            NotificationManager notificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(MusicService.NOTIFICATION_ID, notification);
        } catch (Exception ex) {
            Logger.log(ex.toString());
            ex.printStackTrace();
        }
    }
}
