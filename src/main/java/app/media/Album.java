/*
 * Holds one album row of the MediaStore audio albums table, along with the table's uri, the column
 * names used for it and a base uri for album art.
 */
package app.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

public class Album {

    public static final Uri CONTENT_URI = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
    public static final String[] PROJECTION = {"_id", "album_id", "album", "artist", "numsongs"};
    /**
     * Album art by album id.
     */
    public static final Uri artworkUri = Uri.parse("content://media/external/audio/albumart");

    public long id;
    public long albumId;
    public String name;
    public Bitmap artwork;
    public String artist;
    public int numOfSongs;

    /**
     * Stores each argument as given with no checks, so a null name, artist or artwork stays null.
     */
    public Album(long id, long albumId, String name, Bitmap artwork, String artist, int numOfSongs) {
        this.id = id;
        this.albumId = albumId;
        this.name = name;
        this.artwork = artwork;
        this.artist = artist;
        this.numOfSongs = numOfSongs;
    }
}
