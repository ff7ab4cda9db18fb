/*
 * Holds one genre row of the MediaStore audio genres table, with its uri and column names.
 */
package app.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

public class Genre {

    public static final Uri CONTENT_URI = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
    /**
     * Only id and name are columns here, so art and numOfSongs come in through the constructor.
     */
    public static final String[] PROJECTION = {"_id", "name"};

    public long id;
    public String name;
    public Bitmap art;
    public int numOfSongs;

    public Genre(long id, String name, Bitmap art, int numOfSongs) {
        this.id = id;
        this.name = name;
        this.art = art;
        this.numOfSongs = numOfSongs;
    }
}
