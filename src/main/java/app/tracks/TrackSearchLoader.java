/*
 * Finds all rows at a media uri whose title contains the query text, sorted by title, with no
 * paging. The uri chooses the projection and the Song type: 2 for video and 1 otherwise. On
 * Song.CONTENT_URI, rows whose is_music is zero are also excluded.
 */
package app.tracks;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import app.media.MediaStoreHelper;
import app.media.Song;
import db.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class TrackSearchLoader implements Callable {

    final public Uri uri;

    /**
     * Text searched for inside titles.
     */
    final public String query;

    public TrackSearchLoader(Uri uri, String query) {
        this.uri = uri;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {

        Cursor cursor = null;
        List<Song> songs = new ArrayList<>();

        String[] projection;

        if (uri.equals(Song.VIDEO_URI)) {
            projection = Song.VIDEO_PROJECTION;
        } else {
            projection = Song.PROJECTION;
        }

        // Wrapping the text in % makes LIKE match anywhere in the title, so "love" becomes
        // "%love%". Any % or _ in the query also acts as a wildcard.
        String[] selectionArgs = new String[]{"%" + query + "%"};

        String selection = "title like ?";
        if (uri.equals(Song.CONTENT_URI)){
            selection = "title like ? and is_music != 0";
        }

        String sortOrder = "title ASC";

        int songType;
        if (uri.equals(Song.VIDEO_URI)) {
            songType = 2;
        } else {
            songType = 1;
        }

        try {

            // The plain selection query is used on every Android version because no limit or
            // offset is needed.
            cursor = MediaStoreHelper.getContentResolver().query(uri, projection, selection, selectionArgs,
                    sortOrder);
            if (cursor != null) {
                // One retriever is shared by every Song and released after the loop.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

                while (cursor.moveToNext()) {
                    songs.add(new Song(cursor, mediaMetadataRetriever, songType));
                }
                mediaMetadataRetriever.release();
            }
        } catch (Exception e) {
            // Errors are logged, and the matches read so far are returned.
            Logger.log(e.toString());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }

        return songs;
    }
}
