/*
 * Loads one page of every row at a media uri, sorted by title, with no id filter. As in
 * PagedTrackQuery, the uri picks the projection, the page size and the Song type. Paging is
 * applied through a uri limit below Android 11 or through Bundle arguments from Android 11. Errors
 * are logged, and the rows read so far are returned.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class TrackListLoader implements Callable {

    public final Uri uri;

    /**
     * One-based page number; 0 reads the whole table.
     */
    public final int page;

    public TrackListLoader(Uri uri, int page) {
        this.uri = uri;
        this.page = page;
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

        // A null selection and null arguments leave video and other uris unfiltered; only
        // Song.CONTENT_URI gets the is_music test.
        String selection = null;
        String[] args = null;

        if (uri.equals(Song.CONTENT_URI)) {
            selection = "is_music != ?";
            args = new String[]{"0"};
        }

        String sortOrder = "title ASC";
        String limit;
        int paginationSize;

        if (uri.equals(Song.VIDEO_URI)) {
            paginationSize = 20;
        } else {
            paginationSize = 15;
        }

        // Page 1 starts at 0; video page 4 starts at (4 - 1) * 20 = 60.
        int offset = (page - 1) * paginationSize;

        try {

            // 2 marks video rows and 1 every other uri.
            int songType = uri.equals(Song.VIDEO_URI) ? 2 : 1;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // Before Android 11 paging is passed as a "limit" query parameter on the uri
                if (page == 0) {
                    cursor = MediaStoreHelper.getContentResolver().query(uri.buildUpon().build(), projection, selection,
                            args, sortOrder);
                } else {
                    // For example, video page 2 sends "limit=20,20".
                    limit = "limit=" + offset + "," + paginationSize;
                    cursor = MediaStoreHelper.getContentResolver().query(uri.buildUpon().encodedQuery(limit).build(), projection, selection, args, sortOrder);
                }
            } else {
                Bundle loadArgs = new Bundle();
                loadArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.MediaColumns.TITLE});
                loadArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_ASCENDING);
                // A null selection here leaves the Bundle query unfiltered, the same as the branch
                // below Android 11.
                loadArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
                loadArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args);
                // Page 0 adds no limit, so the whole table is read.
                if (page > 0) {
                    loadArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, paginationSize);
                    loadArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
                }
                cursor = MediaStoreHelper.getContentResolver().query(uri, projection, loadArgs, null);
            }

            if (cursor != null) {
                // One retriever serves every row and is released after the loop.
                MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();

                while (cursor.moveToNext()) {
                    songs.add(new Song(cursor, metadataRetriever, songType));
                }
                metadataRetriever.release();
            }

        } catch (Exception e) {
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
