// Stand-in for Android's media provider (authority "media"), which Robolectric does not have: a small
// SQLite store with the tables and columns this app reads and writes. Audio and video rows are
// inserted by whoever runs the app (the start and the tests); albums, artists and genres are
// computed from the audio rows; playlists and their members are kept as the app writes them.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {

    public static final int AUDIO = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
    public static final int VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

    private static final String ALBUMS = "SELECT album_id AS _id, album_id, album, artist, artist_id, COUNT(*) AS numsongs"
            + " FROM files WHERE media_type = 2 GROUP BY album_id";
    private static final String ARTISTS = "SELECT artist_id AS _id, artist, COUNT(DISTINCT album_id) AS number_of_albums,"
            + " COUNT(*) AS number_of_tracks FROM files WHERE media_type = 2 GROUP BY artist_id";

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The database lives only in memory, so every row is gone when the provider is created
        // again, unlike the real media provider, which keeps its database on disk.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, media_type INTEGER, _data TEXT,"
                + " _display_name TEXT, title TEXT, artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER,"
                + " duration INTEGER, is_music INTEGER DEFAULT 1, is_ringtone INTEGER DEFAULT 0,"
                + " is_pending INTEGER DEFAULT 0, date_added INTEGER)");
        db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)");
        db.execSQL("CREATE TABLE genre_members (_id INTEGER PRIMARY KEY AUTOINCREMENT, genre_id INTEGER, audio_id INTEGER)");
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, _display_name TEXT,"
                + " date_added INTEGER, date_modified INTEGER, is_pending INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE playlist_members (_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_id INTEGER,"
                + " audio_id INTEGER, play_order INTEGER)");
        return true;
    }

    /**
     * The table (or query) a uri names, and the where clause and arguments it brings along.
     */
    private static final class Target {
        String table;
        String where;
        final List<String> args = new ArrayList<>();
        int mediaType;
        String filesWhere;
    }

    /**
     * Paths: {volume}/audio/media[/id[/genres]], {volume}/video/media[/id], {volume}/audio/albums,
     * {volume}/audio/artists, {volume}/audio/genres[/id/members], {volume}/audio/playlists[/id[/members]].
     */
    private static Target target(Uri uri) {
        List<String> p = uri.getPathSegments();
        Target t = new Target();
        // The first path segment, the volume, is never read, so every volume name reaches the same
        // tables; the real media provider keeps its internal and external volumes apart.
        String kind = p.get(1) + "/" + p.get(2);
        String id = p.size() > 3 ? p.get(3) : null;
        switch (kind) {
            case "audio/media":
            case "video/media":
                t.mediaType = kind.startsWith("audio") ? AUDIO : VIDEO;
                if (p.size() > 4) {
                    t.table = "(SELECT g._id AS _id, g.name AS name FROM genres g JOIN genre_members m ON m.genre_id = g._id"
                            + " WHERE m.audio_id = " + Long.parseLong(id) + ")";
                    return t;
                }
                t.table = "files";
                // Rows with is_pending set still match here, whereas the real media provider
                // leaves pending items out of its queries unless the caller asks to include them.
                t.filesWhere = "media_type = " + t.mediaType;
                t.where = t.filesWhere;
                break;
            case "audio/albums":
                t.table = "(" + ALBUMS + ")";
                break;
            case "audio/artists":
                t.table = "(" + ARTISTS + ")";
                break;
            case "audio/genres":
                if (p.size() > 4) {
                    t.table = "(SELECT m._id AS _id, m.genre_id AS genre_id, m.audio_id AS audio_id, f.is_music AS is_music,"
                            + " f.title AS title, f.duration AS duration FROM genre_members m JOIN files f ON f._id = m.audio_id"
                            + " WHERE m.genre_id = " + Long.parseLong(id) + ")";
                    return t;
                }
                t.table = "genres";
                break;
            case "audio/playlists":
                if (p.size() > 4) {
                    t.table = "(SELECT m._id AS _id, m.playlist_id AS playlist_id, m.audio_id AS audio_id,"
                            + " m.play_order AS play_order, f.is_music AS is_music, f.title AS title FROM playlist_members m"
                            + " JOIN files f ON f._id = m.audio_id WHERE m.playlist_id = " + Long.parseLong(id) + ")";
                    return t;
                }
                t.table = "playlists";
                break;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
        if (id != null) {
            t.where = (t.where == null ? "" : t.where + " AND ") + "_id = ?";
            t.args.add(id);
        }
        return t;
    }

    private static String and(String first, String second) {
        if (TextUtils.isEmpty(first)) {
            return second;
        }
        return TextUtils.isEmpty(second) ? first : "(" + first + ") AND (" + second + ")";
    }

    private static String[] args(List<String> first, String[] second) {
        List<String> all = new ArrayList<>(first);
        if (second != null) {
            all.addAll(Arrays.asList(second));
        }
        return all.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return select(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        if (queryArgs == null) {
            return query(uri, projection, null, null, null);
        }
        String sort = queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        String[] columns = queryArgs.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS);
        if (sort == null && columns != null) {
            boolean descending = queryArgs.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION)
                    == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING;
            sort = TextUtils.join(", ", columns) + (descending ? " DESC" : " ASC");
        }
        String limit = null;
        if (queryArgs.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            limit = queryArgs.getInt(ContentResolver.QUERY_ARG_OFFSET, 0) + "," + queryArgs.getInt(ContentResolver.QUERY_ARG_LIMIT);
        }
        return select(uri, projection, queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                queryArgs.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), sort, limit);
    }

    private Cursor select(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder,
                          String limit) {
        Target t = target(uri);
        if (limit == null) {
            limit = uri.getQueryParameter("limit");
        }
        Cursor cursor = db.query(t.table, projection, and(t.where, selection), args(t.args, selectionArgs),
                null, null, sortOrder, limit);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * No change is announced to the resolver after insert, update or delete in this stub, so
     * observers of the notification uri set in select hear nothing; the real media provider
     * notifies them.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Target t = target(uri);
        List<String> p = uri.getPathSegments();
        ContentValues row = new ContentValues(values);
        if (t.mediaType != 0) {
            row.put("media_type", t.mediaType);
            if (t.mediaType == AUDIO) {
                row.put("artist_id", idFor("artist", row.getAsString("artist"), "artist_id"));
                row.put("album_id", idFor("album", row.getAsString("album"), "album_id"));
            }
            String genre = row.getAsString("genre");
            row.remove("genre");
            long id = db.insert("files", null, row);
            if (genre != null) {
                db.execSQL("INSERT OR IGNORE INTO genres (name) VALUES (?)", new Object[]{genre});
                db.execSQL("INSERT INTO genre_members (genre_id, audio_id) SELECT _id, ? FROM genres WHERE name = ?",
                        new Object[]{id, genre});
            }
            return ContentUris.withAppendedId(uri, id);
        }
        if (p.size() > 4) {
            row.put("playlist_id", Long.parseLong(p.get(3)));
            return ContentUris.withAppendedId(uri, db.insert("playlist_members", null, row));
        }
        return ContentUris.withAppendedId(uri, db.insert(t.table, null, row));
    }

    /**
     * Songs of one album (or artist) share its id; a new name gets the next free id.
     */
    private long idFor(String column, String name, String idColumn) {
        try (Cursor c = db.rawQuery("SELECT " + idColumn + " FROM files WHERE media_type = 2 AND " + column
                + (name == null ? " IS NULL" : " = ?") + " LIMIT 1", name == null ? null : new String[]{name})) {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        try (Cursor c = db.rawQuery("SELECT IFNULL(MAX(" + idColumn + "), 0) + 1 FROM files", null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target t = target(uri);
        return db.update(t.table, values, and(t.where, selection), args(t.args, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target t = target(uri);
        List<String> p = uri.getPathSegments();
        if (p.size() > 4) {
            return db.delete("playlist_members", and("playlist_id = " + Long.parseLong(p.get(3)), selection), selectionArgs);
        }
        int count = db.delete(t.table, and(t.where, selection), args(t.args, selectionArgs));
        if (t.mediaType != 0 || "playlists".equals(t.table)) {
            db.execSQL("DELETE FROM playlist_members WHERE audio_id NOT IN (SELECT _id FROM files)"
                    + " OR playlist_id NOT IN (SELECT _id FROM playlists)");
            db.execSQL("DELETE FROM genre_members WHERE audio_id NOT IN (SELECT _id FROM files)");
        }
        return count;
    }

    /**
     * Album art: none is stored, so every album falls back to the app's placeholder.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        throw new FileNotFoundException("No album art for " + uri);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any uri, unlike the real media provider, which names a type
        // for its media and collection uris.
        return null;
    }
}
