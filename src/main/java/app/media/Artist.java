/*
 * Holds one artist row of the MediaStore audio artists table, with its album and track counts,
 * plus the table's uri and its column names.
 */
package app.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

public class Artist {

    public static final Uri CONTENT_URI = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
    public static final String[] PROJECTION = {"_id", "artist", "number_of_albums", "number_of_tracks"};

    public long id;
    public String name;
    public Bitmap art;
    public int numOfAlbums;
    public int numOfSongs;

    /**
     * Copies each argument into its field as given, with no checks.
     */
    public Artist(long id, String name, Bitmap art, int numOfAlbums, int numOfSongs) {
        this.id = id;
        this.name = name;
        this.art = art;
        this.numOfAlbums = numOfAlbums;
        this.numOfSongs = numOfSongs;
    }
}
