/*
 * Loads songs that belong to an album, an artist or a genre, sorted by title, one page of 15 at a
 * time. call() hands off to loadTracks(), which builds a selection for the category and queries
 * MediaStoreHelper's content resolver. Below Android 11 paging goes in a limit query on the uri;
 * from Android 11 it goes in a Bundle with limit and offset keys. Each row becomes a Song, and all
 * rows share one MediaMetadataRetriever. Errors in the query are logged, the songs gathered so far
 * are returned, and the cursor is closed in a finally block.
 */
package app.tracks;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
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

public class CategoryTrackLoader implements Callable {

    /**
     * Picks the category: 0 filters on album_id, 1 on artist_id, and any other value treats id as
     * a genre id.
     */
    public final int kind;
    /**
     * Album, artist or genre id, read according to kind. It is bound as a string argument, or for
     * genres it is passed to getGenreAudioIds.
     */
    public final long id;
    /**
     * One-based page number of 15 rows; page 0 loads every matching row with no limit.
     */
    public final int page;

    /**
     * Every branch, including kinds outside 0 to 2, stores the three arguments unchanged, so any
     * int is accepted as a kind.
     */
    public CategoryTrackLoader(long id, int page, int kind) {
        switch (kind) {
            case 0: {
                this.kind = 0;
                this.id = id;
                this.page = page;
                break;
            }
            case 1: {
                this.kind = 1;
                this.id = id;
                this.page = page;
                break;
            }
            case 2: {
                this.kind = 2;
                this.id = id;
                this.page = page;
                break;
            }
            default: {
                this.kind = kind;
                this.id = id;
                this.page = page;
                break;
            }
        }
    }

    /**
     * Every branch returns loadTracks(), so the result is a List of Song whatever the kind.
     */
    @Override
    public Object call() {
        switch(this.kind) {
            case 0: {
                return this.loadTracks();
            }
            case 1: {
                return this.loadTracks();
            }
            default: {
                return this.loadTracks();
            }
        }
    }

    /**
     * Runs the query on the calling thread and returns a new list on each call. An empty list
     * means there was no match or the query failed.
     */
    public List loadTracks() {
        Cursor cursor = null;
        List songs = new ArrayList<>();

        String[] projection;
        String limit;
        String sortOrder;
        String selection;
        String[] selectionArgs;
        int offset;

        switch (kind) {
            case 0: {
                projection = Song.PROJECTION;
                selectionArgs = new String[]{"0", String.valueOf(id)};
                sortOrder = "title ASC";
                // Offset of the requested page: page 3 gives (3 - 1) * 15 = 30, so rows 30 to 44
                // in title order are returned.
                offset = (page - 1) * 15;
                // The "0" argument removes rows whose is_music flag is zero, and the second
                // argument binds the album id, so neither value is spliced into the SQL text.
                selection = "is_music != ? and album_id = ?";

                try {
                    // Below Android 11 the provider reads paging from a "limit=offset,count" uri
                    // query, so page 3 sends "limit=30,15". From Android 11 the same paging goes
                    // into the Bundle.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        // In this branch any page of 1 or more is paged, and 0 or below loads the
                        // whole album.
                        if (page > 0) {
                            limit = "limit=" + offset + "," + 15;
                            cursor = MediaStoreHelper.getContentResolver().query(Song.CONTENT_URI.buildUpon()
                                    .encodedQuery(limit).build(), projection, selection, selectionArgs, sortOrder);
                        } else {
                            cursor = MediaStoreHelper.getContentResolver().query(Song.CONTENT_URI.buildUpon().build(),
                                    projection, selection, selectionArgs, sortOrder);
                        }
                    } else {
                        // The sort, selection and arguments are repeated in the Bundle because
                        // this query overload reads them from the Bundle, not from separate
                        // parameters.
                        Bundle args = new Bundle();
                        args.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.MediaColumns.TITLE});
                        args.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_ASCENDING);
                        args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
                        args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
                        // Without these two keys the provider returns every matching row, and page
                        // 0 relies on that.
                        if (page > 0) {
                            args.putInt(ContentResolver.QUERY_ARG_LIMIT, 15);
                            args.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
                        }
                        cursor = MediaStoreHelper.getContentResolver().query(Song.CONTENT_URI, projection, args, null);
                    }

                    if (cursor != null) {
                        // One retriever is shared by every Song built from this cursor and
                        // released after the loop.
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        while (cursor.moveToNext()) {
                            songs.add(new Song(cursor, mediaMetadataRetriever, 1));
                        }
                        mediaMetadataRetriever.release();
                    }

                } catch (Exception e) {
                    // The failure is logged and swallowed, so the caller gets whatever songs were
                    // added before the error.
                    Logger.log(e.toString());
                    e.printStackTrace();
                } finally {
                    // The close call has its own catch, so a failure while closing cannot replace
                    // the list being returned.
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
                break;
            }
            case 1: {
                projection = Song.PROJECTION;
                sortOrder = "title ASC";
                offset = (page - 1) * 15;

                // Same query as the album case, but bound to artist_id.
                selection = "is_music != ? and artist_id = ?";
                selectionArgs = new String[]{"0", String.valueOf(id)};

                try {

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        // Below Android 11 only page 0 skips the limit here; any other page is
                        // sent as limit=offset,15.
                        if (page == 0) {
                            cursor = MediaStoreHelper.getContentResolver().query(Song.CONTENT_URI.buildUpon().build(),
                                    projection, selection, selectionArgs, sortOrder);
                        } else {
                            limit = "limit=" + offset + "," + 15;
                            cursor = MediaStoreHelper.getContentResolver().query(Song.CONTENT_URI.buildUpon()
                                    .encodedQuery(limit).build(), projection, selection, selectionArgs, sortOrder);
                        }
                    } else {
                        Bundle args = new Bundle();
                        args.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.MediaColumns.TITLE});
                        args.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_ASCENDING);
                        args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
                        args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
                        if (page > 0) {
                            args.putInt(ContentResolver.QUERY_ARG_LIMIT, 15);
                            args.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
                        }
                        cursor = MediaStoreHelper.getContentResolver().query(Song.CONTENT_URI, projection, args, null);
                    }

                    if (cursor != null) {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        while (cursor.moveToNext()) {
                            songs.add(new Song(cursor, mediaMetadataRetriever, 1));
                        }
                        mediaMetadataRetriever.release();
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
                break;
            }
            // Any kind other than 0 or 1 is handled as a genre: each song's own _id is matched
            // against the audio ids listed for that genre.
            default:
                projection = Song.PROJECTION;
                // This call runs before the try block, so a failure inside getGenreAudioIds
                // reaches the caller instead of being logged.
                List<String> genreIds = MediaStoreHelper.getGenreAudioIds(id);
                selectionArgs = new String[genreIds.size()];
                // inClause is given the id count so its condition lines up with selectionArgs. The
                // music filter is written as a literal, so selectionArgs holds only the ids.
                selection = MediaUtils.inClause("_id", genreIds.size()) + " and is_music != 0";
                // Fills the array, which was allocated with the same size as the list, with the
                // ids in list order.
                genreIds.toArray(selectionArgs);
                sortOrder = "title ASC";
                offset = (page - 1) * 15;

                try {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        if (page == 0) {
                            cursor = MediaStoreHelper.getContentResolver().query(Song.CONTENT_URI.buildUpon().build(),
                                    projection, selection, selectionArgs, sortOrder);
                        } else {
                            limit = "limit=" + offset + "," + 15;
                            cursor = MediaStoreHelper.getContentResolver().query(Song.CONTENT_URI.buildUpon()
                                    .encodedQuery(limit).build(), projection, selection, selectionArgs, sortOrder);
                        }
                    } else {
                        Bundle args = new Bundle();
                        args.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.MediaColumns.TITLE});
                        args.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_ASCENDING);
                        args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
                        args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
                        if (page > 0) {
                            args.putInt(ContentResolver.QUERY_ARG_LIMIT, 15);
                            args.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
                        }
                        cursor = MediaStoreHelper.getContentResolver().query(Song.CONTENT_URI, projection, args, null);
                    }

                    if (cursor != null) {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        while (cursor.moveToNext()) {
                            songs.add(new Song(cursor, mediaMetadataRetriever, 1));
                        }
                        mediaMetadataRetriever.release();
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
        }
        // Every kind ends here, with the songs from the branch that ran, or none after an error.
        return songs;
    }

}
