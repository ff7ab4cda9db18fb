package app.media;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Locale;

import utils.StringUtils;

/**
 * One audio (type 1) or video (type 2) row of the MediaStore. An id of 0 marks a placeholder row,
 * such as an ad slot in a list.
 */
@SuppressLint("Range")
public class Song {

    public static final Uri CONTENT_URI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    public static final String[] PROJECTION = {"_id", "title", "artist", "album", "duration", "_data"};

    /**
     * The videos table.
     */
    public static final Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    public static final String[] VIDEO_PROJECTION = {"_id", "title", "artist", "album", "duration", "_data"};

    public int id;
    public int mediaType;
    public String title;
    public String artist;
    public String albumArtist;
    public String album;
    public String genre;
    /**
     * Milliseconds; durationText is the same as "m:ss".
     */
    public long duration;
    public String durationText;
    public String path;
    public String extension;
    /**
     * Kilobits per second.
     */
    public int bitrate;
    public Bitmap artwork;
    /**
     * The file, as a file-path Uri.
     */
    public Uri uri;

    /**
     * Leaves id at 0, which the class comment treats as a placeholder row.
     */
    public Song() {
    }

    /**
     * Reads the cursor's current row; the retriever adds what the MediaStore row lacks (bitrate,
     * genre, album artist, embedded picture).
     */
    public Song(Cursor cursor, MediaMetadataRetriever retriever, int type) {
        mediaType = type;
        // Every column in PROJECTION must be in the cursor: a missing one gives index -1, and
        // reading index -1 throws.
        id = cursor.getInt(cursor.getColumnIndex("_id"));
        title = cursor.getString(cursor.getColumnIndex("title"));
        artist = cursor.getString(cursor.getColumnIndex("artist"));
        album = cursor.getString(cursor.getColumnIndex("album"));
        duration = cursor.getLong(cursor.getColumnIndex("duration"));
        durationText = StringUtils.formatDuration(duration);
        path = cursor.getString(cursor.getColumnIndex("_data"));
        // path must not be null: File and lastIndexOf run outside the try block, so a null path
        // throws from the constructor.
        uri = Uri.fromFile(new File(path));
        int dot = path.lastIndexOf('.');
        // A path with no dot gives an empty extension; "/music/a.mp3" gives "MP3". Locale.US keeps
        // the upper-casing the same whatever the device language.
        extension = dot < 0 ? "" : path.substring(dot + 1).toUpperCase(Locale.US);
        try {
            retriever.setDataSource(path);
            String rate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            // The retriever gives bits per second, so 320000 becomes 320. A missing value is 0,
            // and a non-numeric one throws into the catch below.
            bitrate = rate == null ? 0 : Integer.parseInt(rate) / 1000;
            genre = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
            albumArtist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST);
            byte[] picture = retriever.getEmbeddedPicture();
            if (picture != null) {
                // decodeByteArray returns null for bytes it cannot decode, so artwork stays null
                // then.
                artwork = BitmapFactory.decodeByteArray(picture, 0, picture.length);
            }
        } catch (Exception ignored) {
            // a file the retriever cannot read keeps the MediaStore values only
        }
    }
}
