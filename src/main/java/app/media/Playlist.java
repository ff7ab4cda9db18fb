/*
 * Holds one playlist row of the MediaStore audio playlists table, with its uri and column names.
 */
package app.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

public class Playlist {

    public static final Uri CONTENT_URI = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
    /**
     * trackCount and duration are not among these columns, so they reach the object only through
     * the constructor.
     */
    public static final String[] PROJECTION = {"_id", "name", "date_added"};

    public long id;
    public String name;
    public Bitmap art;
    public int trackCount;
    public long duration;
    /**
     * Milliseconds since the epoch.
     */
    public long dateAdded;

    /**
     * Stores each argument as given, with no checks.
     */
    public Playlist(long id, String name, Bitmap art, int trackCount, long duration, long dateAdded) {
        this.id = id;
        this.name = name;
        this.art = art;
        this.trackCount = trackCount;
        this.duration = duration;
        this.dateAdded = dateAdded;
    }
}
