package app.tracks;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.Callable;

import app.media.MediaStoreHelper;
import app.util.MediaUtils;
import db.Logger;

/**
 * Total duration in milliseconds of a category's songs: all songs of the uri (songFrom 0), or
 * those of the album (1), playlist (2), artist (3) or genre (4) with the item id.
 */
public class DataRequest implements Callable {

    public final Uri uri;
    public final int songFrom;
    public final long itemId;

    public DataRequest(Uri uri, int songFrom, long itemId) {
        this.uri = uri;
        this.songFrom = songFrom;
        this.itemId = itemId;
    }

    @Override
    public Object call() {
        // Any other code, 0 included, sums every music row of the uri.
        switch (songFrom) {
            case 1:
                return totalDuration(uri, MediaStoreHelper.getAlbumSongIds(itemId));
            case 2:
                return totalDuration(uri, MediaStoreHelper.getPlaylistSongIds(itemId));
            case 3:
                return totalDuration(uri, MediaStoreHelper.getArtistSongIds(itemId));
            case 4:
                return totalDuration(uri, MediaStoreHelper.getGenreAudioIds(itemId));
            default:
                return totalDuration(uri, null);
        }
    }

    /**
     * Sums the durations of the music rows of the uri with the given ids, or of all of them for
     * null ids.
     */
    @SuppressLint("Range")
    public static long totalDuration(Uri uri, List<String> ids) {
        long total = 0L;
        // Only rows with is_music set are counted, even when ids are given.
        String selection = "is_music != 0";
        String[] selectionArgs = null;
        if (ids != null) {
            // An empty id list returns 0 without querying, since no row can match.
            if (ids.isEmpty()) {
                return 0L;
            }
            selection += " and " + MediaUtils.inClause("_id", ids.size());
            // One ? per id, bound in list order; three ids give "_id in (?,?,?)".
            selectionArgs = ids.toArray(new String[0]);
        }
        try (Cursor cursor = MediaStoreHelper.getContentResolver().query(uri, new String[]{"duration"},
                selection, selectionArgs, null)) {
            // A null cursor skips the loop and returns 0.
            while (cursor != null && cursor.moveToNext()) {
                total += cursor.getLong(cursor.getColumnIndex("duration"));
            }
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        return total;
    }
}
