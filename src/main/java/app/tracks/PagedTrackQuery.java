/*
 * Loads one page of media rows whose _id is in a given list, from the video uri or an audio uri,
 * sorted by title. The uri sets the projection, the page size (20 for video, 15 otherwise) and the
 * type passed to each Song. On Song.CONTENT_URI, rows whose is_music is zero are also excluded.
 * Paging is sent as a uri limit below Android 11 and as Bundle arguments from Android 11, and on
 * failure the partial list is logged and returned.
 */
package app.tracks;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import app.media.MediaStoreHelper;
import app.media.Song;
import db.Logger;
import app.util.MediaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PagedTrackQuery implements Callable {

    public final Uri uri;

    /**
     * One-based page number; 0 returns every matching row.
     */
    public final int page;

    /**
     * Ids to match. The list size sets the length of the _id condition, and the list is copied to
     * an array before the query.
     */
    public final List<String> selectionArgs;

    public PagedTrackQuery(Uri uri, int page, List<String> selectionArgs) {
        this.uri = uri;
        this.page = page;
        this.selectionArgs = selectionArgs;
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

        String selection = MediaUtils.inClause("_id", selectionArgs.size());

        // Appended as a literal so selectionArgs holds only the ids.
        if (uri.equals(Song.CONTENT_URI)) {
            selection = selection + " and is_music != 0";
        }

        String sortOrder = "title ASC";
        String limit;
        int paginationSize;

        if (uri.equals(Song.VIDEO_URI)) {
            paginationSize = 20;
        } else {
            paginationSize = 15;
        }

        // Video page 2 gives (2 - 1) * 20 = 20; audio page 2 gives (2 - 1) * 15 = 15.
        int offset = (page - 1) * paginationSize;

        // 2 for video rows and 1 for every other uri; it is passed to each Song with the shared
        // retriever.
        int songType;
        if (uri.equals(Song.VIDEO_URI)) {
            songType = 2;
        } else {
            songType = 1;
        }

        try {
            String[] selectionArray = new String[selectionArgs.size()];
            selectionArgs.toArray(selectionArray);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // Before Android 11 paging is passed as a "limit" query parameter on the uri
                if (page == 0) {
                    cursor = MediaStoreHelper.getContentResolver().query(uri.buildUpon().build(), projection, selection, selectionArray, sortOrder);
                } else {
                    // For example, audio page 3 sends "limit=30,15": skip 30 rows and return 15.
                    limit = "limit=" + offset + "," + paginationSize;
                    cursor = MediaStoreHelper.getContentResolver().query(uri.buildUpon().encodedQuery(limit).build(), projection, selection, selectionArray, sortOrder);
                }
            } else {
                Bundle args = new Bundle();
                args.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.MediaColumns.TITLE});
                args.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_ASCENDING);
                args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
                args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArray);
                // Page 0 loads the full result; only a positive page adds limit and offset.
                if (page > 0) {
                    args.putInt(ContentResolver.QUERY_ARG_LIMIT, paginationSize);
                    args.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
                }
                cursor = MediaStoreHelper.getContentResolver().query(uri, projection, args, null);
            }

            if (cursor != null) {
                // One retriever serves every row and is released once the cursor is exhausted.
                MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();

                while (cursor.moveToNext()) {
                    songs.add(new Song(cursor, metadataRetriever, songType));
                }
                metadataRetriever.release();
            }

        } catch (Exception e) {
            // Errors are logged, and the songs read before the failure are returned.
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
