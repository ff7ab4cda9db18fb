/*
 * Loads the songs of one playlist in play order. It reads the playlist's member rows sorted by
 * PLAY_ORDER and collects each member's AUDIO_ID. It then turns those ids into Song objects with
 * MediaStoreHelper.getMediaByIds on Song.CONTENT_URI.
 */
package app.tracks;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.media.MediaStoreHelper;
import app.media.Song;
import db.Logger;
import app.util.MediaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PlaylistMembersLoader implements Callable {

    /**
     * Media store id of the playlist; it selects the members uri.
     */
    public final long playlistId;

    public PlaylistMembersLoader(long playlistId) {
        this.playlistId = playlistId;
    }

    @Override
    public Object call() throws Exception {
        List<Song> playlistMembers = new ArrayList<>();
        Cursor cursor = null;

        try {

            // The members uri is built from the volume name given by MediaUtils and the playlist
            // id, so only this playlist's rows come back.
            Uri uri = MediaStore.Audio.Playlists.Members.getContentUri(MediaUtils.getVolumeName(), playlistId);
            String[] projection = new String[]{MediaStore.Audio.Playlists.Members._ID, MediaStore.Audio.Playlists.Members.AUDIO_ID};
            String sortOrder = MediaStore.Audio.Playlists.Members.PLAY_ORDER + " ASC";

            cursor = MediaStoreHelper.getContentResolver().query(uri, projection, null, null, sortOrder);

            if (cursor != null) {
                // Holds AUDIO_ID, the song's id in the audio table, not the member row's own _ID.
                // The ids stay in play order.
                List<String> ids = new ArrayList<>();

                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.AUDIO_ID));
                    ids.add(id);
                }

                // An empty playlist skips the lookup and returns the initial empty list.
                if (!ids.isEmpty()) {
                    playlistMembers = MediaStoreHelper.getMediaByIds(Song.CONTENT_URI, ids, true);
                }
            }
        } catch (Exception e) {
            // Errors are logged, and the list built so far is returned, or the empty one if the
            // lookup had not finished.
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

        return playlistMembers;
    }
}
