/*
 * Lists every playlist in the media store as Playlist objects. For each row of
 * Playlist.CONTENT_URI it reads the id, name and date added. It then makes two more
 * MediaStoreHelper calls per playlist, one for a cover bitmap and one for a song count, so the
 * work grows with the number of playlists.
 */
package app.tracks;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import app.media.MediaStoreHelper;
import app.media.Playlist;
import db.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PlaylistLoader implements Callable {

    @Override
    public Object call() throws Exception {
        Cursor cursor = null;
        List<Playlist> playlistList = new ArrayList<>();

        try {
            cursor = MediaStoreHelper.getContentResolver().query(Playlist.CONTENT_URI, Playlist.PROJECTION, null,
                    null, "");

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long playlistId = cursor.getLong(cursor.getColumnIndex("_id"));
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.NAME));
                    Bitmap cover = MediaStoreHelper.getPlaylistCover(playlistId);
                    int size = MediaStoreHelper.countPlaylistSongs(playlistId);
                    // Duration is not computed here; every playlist is created with 0.
                    long duration = 0;
                    // DATE_ADDED is stored in seconds; multiplying by 1000 gives milliseconds, so
                    // 5 becomes 5000.
                    long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Playlists.DATE_ADDED)) * 1000;

                    playlistList.add(new Playlist(playlistId, name, cover, size, duration, dateAdded));
                }
            }

        } catch (Exception e) {
            // An error stops the loop, and the playlists read so far are returned.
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

        return playlistList;
    }
}
