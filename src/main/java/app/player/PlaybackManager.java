/*
 * Runs audio playback as a process-wide singleton: it owns the MediaPlayer, its equalizer, bass
 * boost and virtualizer effects, a once-per-second progress timer and a list of PlaybackListener
 * callbacks. Lasting state lives in PreferenceStore rather than in fields: the current song id,
 * the queue as a comma-separated string of ids, the repeat and shuffle modes, the sleep timer
 * minutes and the effect settings. play() is the hub: it makes sure MusicService is bound and
 * started, then either resumes the stored current song or tears down the old player and prepares a
 * new one. next() and previous() only choose an id from the queue and hand it to play(), and each
 * state change refreshes the notification through NotificationHelper.
 */
package app.player;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Build;
import android.text.TextUtils;

import app.media.MediaStoreHelper;
import app.media.Song;

import com.valbelor.mp3player.mp4video.App;
import com.valbelor.mp3player.mp4video.controller.MusicController;
import com.valbelor.mp3player.mp4video.controller.MusicService;
import com.valbelor.mp3player.mp4video.controller.SleepTimerReceiver;

import db.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import utils.PreferenceStore;
import utils.StringUtils;

public class PlaybackManager {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile PlaybackManager instance = null;
    public MediaPlayer mediaPlayer;
    public ArrayList<PlaybackListener> listeners;
    /**
     * Static cache of the song whose id is stored under the current-song preference;
     * loadCurrentSong refreshes it when the stored id changes.
     */
    public static Song currentSong;
    public Equalizer equalizer;
    public BassBoost bassBoost;
    public Virtualizer virtualizer;
    public Timer progressTimer = null;
    /**
     * Guards creating and cancelling progressTimer so two threads cannot each leave a timer
     * running.
     */
    public final Object timerLock = new Object();
    /**
     * Held by the timer thread only while it posts a tick to the main handler.
     */
    public final Object uiLock = new Object();
    /**
     * Reset to 0 with position and seekPosition whenever playback stops or a new song starts; the
     * progress timer reports its own local values instead.
     */
    public float progress = 0;
    public int position = 0;
    public int counter = 0;

    public interface PlaybackListener {
        void onProgress(float progress, int position, int total);
        void onSongChanged(Song song);
    }

    public PlaybackManager() {
        mediaPlayer = null;
    }

    /**
     * Offset in milliseconds that play() seeks to after starting; it is reset to 0 before each new
     * song, so a new song starts at the beginning.
     */
    public int seekPosition = 0;

    /**
     * Double-checked locking creates the instance once. Every call while currentSong is still null
     * also retries loading it from preferences, so getInstance may query the media store.
     */
    public static PlaybackManager getInstance() {
        if (instance == null) {
            synchronized (PlaybackManager.class) {
                if (instance == null) {
                    instance = new PlaybackManager();
                }
            }
        }
        if(currentSong == null){
            currentSong = loadCurrentSong();
        }
        return instance;
    }

    /**
     * Compares the stored id with the cached song and returns the cache on a match; otherwise it
     * looks the id up in the media store and caches the result, which may itself be null. A stored
     * id of 0 yields null without touching the cache.
     */
    public static Song loadCurrentSong() {
        int songId = PreferenceStore.readInt(App.getInstance(), "shared.key.current.playing.song.id", 0);
        if (currentSong != null && currentSong.id == songId) {
            return currentSong;
        }
        if (songId != 0) {
            return currentSong = MediaStoreHelper.getMediaById(Song.CONTENT_URI,songId);
        } else {
            return null; // ko tìm thấy
        }
    }

    /**
     * next() treats 1 as repeating the current song and 0, the default, as stopping after the last
     * queue item; any other value advances through the queue and wraps to the start.
     */
    public static int getRepeatMode() {
        return PreferenceStore.readInt(App.getInstance(), "shared.key.audio.repeat.mode", 0);
    }

    /**
     * Only the exact string "ON" enables random picks in next() and previous().
     */
    public static String getShuffleMode() {
        return PreferenceStore.readString(App.getInstance(), "shared.key.shuffle.mode", "OFF");
    }

    /**
     * Trả về queue hiện tại
     */
    public static List<String> getSongQueue(){
        // Ids are kept as strings, so lookups elsewhere use indexOf with String.valueOf(id).
        // Example: "12,7,30" gives ["12","7","30"]. The list is fixed-size, and an empty or
        // missing queue gives null rather than an empty list.
        String songQueue = PreferenceStore.readString(App.getInstance(), "shared.key.song.id.queue", "");
        if(StringUtils.isEmpty(songQueue)){
            return null;
        }
        return Arrays.asList(songQueue.split(","));
    }

    /**
     * Any error reading the preference counts as disabled.
     */
    public static boolean isEqualizerEnabled() {
        App app = App.getInstance();
        boolean enabled = false;
        try {
            enabled = PreferenceStore.getPreferences(app).getBoolean("shared.key.equalizer.state", false);
        } catch (Exception ex) {
        }
        return enabled;
    }



    /**
     * A negative index appends; any other index must lie between 0 and the current size, or
     * ArrayList throws IndexOutOfBoundsException. removeListener drops whatever sits in the last
     * slot, which need not be a listener inserted at an index.
     */
    public void addListener(int index, PlaybackListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (index < 0) {
            listeners.add(listener);//them vao cuoi
        } else {
            listeners.add(index, listener);
        }
        Logger.log("addListener: %d", listeners.size());
    }

    /**
     * Adds the id at the front only if it is not already queued, so an id appears at most once.
     * Example: with "7,30", prepending 12 saves "12,7,30", while prepending 7 leaves the queue
     * unchanged.
     */
    public static void prependToQueue(int songId) {
        String songIdText = String.valueOf(songId);
        String songQueue = PreferenceStore.readString(App.getInstance(), "shared.key.song.id.queue", "");
        if (StringUtils.isEmpty(songQueue)) {
            songQueue = songIdText;
        } else {
            String[] split = songQueue.split(",");
            if (!StringUtils.contains(split, songIdText)) {
                songQueue = StringUtils.format("%s,%s",songIdText,TextUtils.join(",",split));
            }
        }
        saveQueue(songQueue);
    }

    public static void saveQueue(String songQueue){
        PreferenceStore.putString(App.getInstance(), "shared.key.song.id.queue", songQueue);
    }

    /**
     * Same rules as prependToQueue but at the end: with "7,30", appending 12 saves "7,30,12".
     */
    public static void appendToQueue(int songId) {
        String songIdText = String.valueOf(songId);
        String songQueue = PreferenceStore.readString(App.getInstance(), "shared.key.song.id.queue", "");
        if (StringUtils.isEmpty(songQueue)) {
            songQueue = songIdText;
        } else {
            String[] split = songQueue.split(",");
            if (!StringUtils.contains(split, songIdText)) {
                songQueue = StringUtils.format("%s,%s",TextUtils.join(",",split),songIdText);
            }
        }
        saveQueue(songQueue);
    }

    /**
     * pause() runs first, which cancels the timer and posts the paused notification. Reset, stop
     * and release each sit in their own try so one failing call does not skip the next; the field
     * is cleared only when release succeeds.
     */
    public void stopPlayback(boolean exitService) {
        pause();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
            } catch (Exception ex) {
            }
            try {
                mediaPlayer.stop();
            } catch (Exception ex) {
            }
            try {
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ex) {
            }
        }
        cancelProgressTimer();

        seekPosition = 0;
        progress = 0;
        position = 0;

        // With exitService the service is stopped and unbound and MusicController.service is
        // cleared, so the next play() binds and starts it again.
        if(exitService){
            MusicController controller = MusicController.getInstance();
            try {
                App.getInstance().stopService(MusicController.serviceIntent);
            } catch (Exception ex) {
            }
            try {
                if (MusicController.isBound) {
                    App.getInstance().unbindService(controller.serviceConnection);
                    MusicController.isBound = false;
                }
            } catch (Exception ex) {
            }
            MusicController.service = null;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Plays media and returns it, or returns the current song when resuming. Null input stops
     * everything, including the service, and returns null; so does media that cannot be played.
     */
    public Song play(Song media) {
        // When no service is connected, binding and starting happen before the null check, so
        // play(null) starts the service before stopPlayback(true) shuts it down. isBound is set
        // right after the bind request, before the connection callback arrives.
        if(MusicController.service == null){
            MusicController controller = MusicController.getInstance();
            if (MusicController.serviceIntent == null) {
                MusicController.serviceIntent = new Intent(App.getInstance(), MusicService.class);
            }
            if (!MusicController.isBound) {
                App.getInstance().bindService(MusicController.serviceIntent, controller.serviceConnection, Context.BIND_AUTO_CREATE);
                MusicController.isBound = true;
            }
            // Android 8.0 and later require startForegroundService for a service started while the
            // app may be in the background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                App.getInstance().startForegroundService(MusicController.serviceIntent);
            } else {
                App.getInstance().startService(MusicController.serviceIntent);
            }
        }
        try {
            if(media == null){
                this.stopPlayback(true);
                return null;
            }

            // A song counts as current by the id stored in preferences, not by the player's state.
            Song currentSong = loadCurrentSong();

            // Resume path: the same song with a live player restarts the timer, starts playback
            // only if paused, and returns the stored Song object rather than the argument.
            if (mediaPlayer != null && currentSong!=null && media.id == currentSong.id) {
                if (mediaPlayer != null) {
                    try {
                        startProgressTimer();
                        if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                        NotificationHelper.showNotification(currentSong, "music.player.button.play");

                    } catch (Exception ex) {
                        Logger.log(ex.toString());
                        ex.printStackTrace();
                    }

                }
                return currentSong;
            }
            // Switching songs releases the old player but keeps the service running.
            this.stopPlayback(false);

            Logger.log("Play media khac: %d", media.id);
            MediaStoreHelper.recordView(media.id, 1);

            int songId = media.id;
            // The id is stored before the player is prepared, so a song that then fails to prepare
            // still becomes the current one for next() and previous().
            PreferenceStore.putInt(App.getInstance(), "shared.key.current.playing.song.id", songId);
            if (PlaybackManager.currentSong == null || PlaybackManager.currentSong.id != songId) {
                PlaybackManager.currentSong = MediaStoreHelper.getMediaById(Song.CONTENT_URI, songId);
            }

            seekPosition = 0;
            progress = 0;
            position = 0;
            // Listeners are told about the song change before prepare(). A prepare failure after
            // this point tells them again, with null.
            if(listeners != null) {
                for (PlaybackListener listener : listeners) {
                    listener.onSongChanged(media);
                }
            }

            // A fresh player per song; the completion listener receives this manager.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            // Only the path part of the song's uri is used as the data source.
            mediaPlayer.setDataSource(media.uri.getPath());
            // prepare() is synchronous and blocks the calling thread until the file is ready or
            // throws, which sends control to the catch block.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.seekTo(seekPosition);

            // Effects bind to an audio session id, and each new player has a new session, so they
            // are rebuilt after every start.
            this.initEqualizer();

            this.startProgressTimer();

            NotificationHelper.showNotification(media, "music.player.button.play");
        } catch (Exception ex) {
            Logger.log(ex.toString());
            ex.printStackTrace();
            // On failure the half-built player is released, the listeners are told that nothing
            // plays, and null is returned to the caller.
            if (mediaPlayer != null) {
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
            if (listeners != null) {
                for (PlaybackListener listener : listeners) {
                    listener.onSongChanged(null);
                }
            }
            return null;
        }
        return media;
    }

    /**
     * Returns the song that play() returned, or null when nothing was chosen or playback ended.
     */
    public Song next(){
        Song song = null;
        List<String> queue = PlaybackManager.getSongQueue();

        if(1 == PlaybackManager.getRepeatMode()){
            // Replays from the start; play() alone would only resume the song in place.
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(0);
            }
            return play(this.loadCurrentSong());
        }

        // With repeat mode 0, reaching the last queue item stops everything, including the
        // service, and tells listeners nothing is playing. A current song missing from the queue
        // has index -1 and does not stop here.
        if(0 == PlaybackManager.getRepeatMode()){
            Song currentSong = this.loadCurrentSong();
            if(currentSong != null){
                //neu la bai cuoi thi ket thuc playback
                if(queue != null && queue.indexOf(String.valueOf(currentSong.id)) == queue.size()-1){
                    this.stopPlayback(true);

                    //Goi lai event
                    if(listeners != null){
                        for(PlaybackListener listener : listeners) {
                            listener.onSongChanged(null);
                        }
                    }

                    return null;
                }
            }
        }

        // An empty or missing queue returns null and leaves playback as it was.
        if(queue != null && !queue.isEmpty()){
            Song currentSong = this.loadCurrentSong();
            if(currentSong == null){//chua play bai nao
                // Each queue entry goes through Integer.parseInt, so a non-numeric entry throws
                // NumberFormatException out of this method.
                Song firstSong = MediaStoreHelper.getMediaById(Song.CONTENT_URI, Integer.parseInt(queue.get(0)));
                song = play(firstSong);
            }else{
                int currentIndex = queue.indexOf(String.valueOf(currentSong.id));
                int nextIndex = 0;
                if("ON".equals(PlaybackManager.getShuffleMode())){
                    // Rerolls until the pick differs from the current index, except with a single
                    // item, which would otherwise loop forever. A current song missing from the
                    // queue, at index -1, accepts any pick.
                    do {
                        nextIndex = new Random().nextInt(queue.size());
                    }while(nextIndex == currentIndex && queue.size() > 1);
                }else{
                    // Sequential order wraps from the last item to the first. Example with three
                    // items: index 1 gives 2, index 2 gives 0, and a missing song at index -1
                    // gives 0.
                    nextIndex = (currentIndex == queue.size()-1) ? 0 : currentIndex+1;
                }
                Song nextSong = MediaStoreHelper.getMediaById(Song.CONTENT_URI, Integer.parseInt(queue.get(nextIndex)));
                song = play(nextSong);
            }
        }
        return song;
    }

    public Song previous(){
        Song song = null;
        List<String> queue = PlaybackManager.getSongQueue();
        if(queue != null && !queue.isEmpty()) {
            Song currentSong = this.loadCurrentSong();
            // With no current song, backward playback begins at the last queue item.
            if (currentSong == null) {
                Song lastSong = MediaStoreHelper.getMediaById(Song.CONTENT_URI, Integer.parseInt(queue.get(queue.size() - 1)));
                song = play(lastSong);
            } else {
                int currentIndex = queue.indexOf(String.valueOf(currentSong.id));
                int nextIndex = 0;
                if("ON".equals(PlaybackManager.getShuffleMode())){
                    do {
                        nextIndex = new Random().nextInt(queue.size());
                    }while(nextIndex == currentIndex && queue.size() > 1);
                }else{
                    // Wraps to the last item from the first. A current song missing from the queue
                    // (index -1) moves to the last item too.
                    nextIndex = (currentIndex <= 0) ? (queue.size()-1) : currentIndex-1;
                }
                Song nextSong = MediaStoreHelper.getMediaById(Song.CONTENT_URI, Integer.parseInt(queue.get(nextIndex)));
                song = play(nextSong);
            }
        }
        return song;
    }

    /**
     * Replaces any running timer so only one schedule exists. Ticks start at once and repeat every
     * 1000 ms on the Timer's own thread, but each tick is posted to the main handler, so the
     * player is read and listeners are called on the main thread.
     */
    public final void startProgressTimer() {
        synchronized (this.timerLock) {//ngan khong cho 2 thread vao cung luc
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception ex) {
                }
            }
            progressTimer = new Timer();
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (uiLock) {// tránh bị loạn thread do gọi nhiều lần
                        App.mainHandler.post(() -> {
                            // The player may be released between posting and running, so the null
                            // check happens inside the posted task.
                            if (mediaPlayer != null) {
                                try {
                                    // The played fraction, with the position and the duration in
                                    // milliseconds. For example 83500 of 200000 ms gives 0.4175.
                                    int position = mediaPlayer.getCurrentPosition();
                                    int duration = mediaPlayer.getDuration();
                                    float progress = duration > 0 ? (float) position / duration : 0;

                                    if (listeners != null) {
                                        for (PlaybackListener listener : listeners) {
                                            listener.onProgress(progress, position, duration);
                                        }
                                    }
                                } catch (java.lang.IllegalStateException ex) {
                                    // getCurrentPosition and getDuration throw
                                    // IllegalStateException in player states that do not allow
                                    // them; such a tick is only logged.
                                    Logger.log("call progress error : %s", ex.toString());
                                }
                            }
                        });
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * Stops the periodic progress updates.
     */
    public final void cancelProgressTimer() {
        // Uses the same lock as startProgressTimer, so a cancel cannot interleave with a restart.
        synchronized (this.timerLock) {//ngan khong cho 2 thread vao cung luc
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;

                } catch (Exception ex) {
                    Logger.log(ex.toString());
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Schedules one exact wake-up alarm that many minutes from now. A value of 0 or less cancels
     * the alarm. Because the request code and intent are fixed, a later call targets the same
     * PendingIntent.
     */
    public void startSleepTimer() {
        try {
            // Minutes are read from preferences on each call. Example: 30 schedules the alarm at
            // now plus 30 × 60 × 1000 = 1,800,000 ms; the 1000L literal keeps the product in long
            // arithmetic.
            int sleepTimer = PreferenceStore.readInt(App.getInstance(), "shared.key.sleep.timer", 0);
            AlarmManager am = (AlarmManager) App.getInstance().getSystemService(Context.ALARM_SERVICE);
            //Khởi tạo đối tượng Intent chỉ đến một BroadCast
            Intent intent = new Intent(App.getInstance(), SleepTimerReceiver.class);
            int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
            PendingIntent pendingIntent = PendingIntent.getBroadcast(App.getInstance(), 0, intent, flag);

            if(sleepTimer > 0 && am != null){
                Logger.log( "startSleepTimer after %d m", sleepTimer);
                long alarmTimeAtUTC = System.currentTimeMillis() + (sleepTimer * 60 * 1000L);
                am.setExact(AlarmManager.RTC_WAKEUP, alarmTimeAtUTC, pendingIntent);
            } else if (am != null) {
                // A timer of 0 turns it off, so an alarm set before must not fire.
                am.cancel(pendingIntent);
            }
        } catch (Exception ex) {
            Logger.log(ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * All three releases share one try, so an exception from one skips the ones after it.
     */
    public void releaseEffects(){
        try {
            if (equalizer != null) {
                equalizer.release();
            }
            if (bassBoost != null) {
                bassBoost.release();
            }
            if (virtualizer != null) {
                virtualizer.release();
            }
        } catch (Exception ex) {
            Logger.log(ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Removes the listener in the last slot of the list, whichever one that is; an empty or null
     * list is left alone.
     */
    public void removeListener(){
        if(listeners != null && !listeners.isEmpty()){
            listeners.remove(listeners.size()-1);
        }
        Logger.log("removeListener: %d", listeners == null ? 0 : listeners.size() );
    }

    public static void enableShuffle(){
        PreferenceStore.putString(App.getInstance(), "shared.key.shuffle.mode", "ON");
    }

    /**
     * Effects from the previous player are released first, then new ones are attached to the
     * current player's session; with no player it stops after the release.
     */
    public final void initEqualizer(){
        try {
            this.releaseEffects();
            if(mediaPlayer == null){
                return;
            }
            int audioSessionId = mediaPlayer.getAudioSessionId();
            boolean enabled = PlaybackManager.isEqualizerEnabled();

            Logger.log("enableEqualizer: %s", enabled);

            // The equalizer is created with priority 1000 and the other two with 0. All three are
            // created even when disabled, so setEqualizerEnabled can switch them later without
            // rebuilding.
            equalizer = new Equalizer(1000, audioSessionId);
            equalizer.setEnabled(enabled);

            bassBoost = new BassBoost(0, audioSessionId);
            bassBoost.setEnabled(enabled);

            virtualizer = new Virtualizer(0, audioSessionId);
            virtualizer.setEnabled(enabled);

            // Stored strengths default to 500, and the stored preset is applied only when its
            // index is below the device's preset count.
            if (enabled) {
                short bassBoostStrength = (short) PreferenceStore.readInt(App.getInstance(), "shared.key.equalizer.bass_boost", 500);
                bassBoost.setStrength(bassBoostStrength);

                short virtualizerStrength = (short) PreferenceStore.readInt(App.getInstance(), "shared.key.equalizer.visualizer", 500);
                virtualizer.setStrength(virtualizerStrength);

                short presets = equalizer.getNumberOfPresets();

                short currentPreset = (short) PreferenceStore.readInt(App.getInstance(), "shared.key.equalizer.current.preset", 0);

                if (currentPreset < presets) {
                    equalizer.usePreset(currentPreset);
                }
            }
        } catch (Exception ex) {
            Logger.log(ex.toString());
            ex.printStackTrace();
        }
    }

     /**
      * Switches only the effects that already exist and writes no preference, so the next
      * initEqualizer, run on every new song, restores the stored state.
      */
     public void setEqualizerEnabled(boolean enabled) {
        try {
            if (this.equalizer != null) {
                this.equalizer.setEnabled(enabled);
            }
            if (this.bassBoost != null) {
                this.bassBoost.setEnabled(enabled);
            }
            if (this.virtualizer != null) {
                this.virtualizer.setEnabled(enabled);
            }

        } catch (Exception e) {
            Logger.log(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * The timer is cancelled first so no progress ticks arrive while paused. The notification is
     * posted with the pause action, which shows the play button.
     */
    public void pause() {
        cancelProgressTimer();

        try {
            if(mediaPlayer != null) mediaPlayer.pause();

            if(loadCurrentSong() != null) {
                NotificationHelper.showNotification(loadCurrentSong(), "music.player.button.pause");
            }
        } catch (Exception ex) {
            Logger.log(ex.toString());
            ex.printStackTrace();
        }
    }
}
