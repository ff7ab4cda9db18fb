/*
 * Adds up the durations of all tracks marked favourite. The favourite MediaMeta records are read
 * with Sugar ORM, and their mediaId values become the arguments of an _id condition on
 * Song.CONTENT_URI. The DURATION column of each returned row is summed into a long, which call()
 * returns.
 */
package app.tracks;

import android.database.Cursor;
import android.provider.MediaStore;

import app.media.MediaStoreHelper;
import app.media.Song;
import com.orm.SugarRecord;
import db.Logger;
import app.util.MediaUtils;

import com.valbelor.mp3player.mp4video.model.MediaMeta;

import java.util.List;
import java.util.concurrent.Callable;

public class FavouritesDurationLoader implements Callable {

    @Override
    public Object call() throws Exception {
        Cursor cursor = null;
        long total = 0L;

        try {
            List<MediaMeta> mediaMetas = SugarRecord.find(MediaMeta.class, "is_favourite > ?",
                    new String[]{"0"});

            // With no favourites the total is 0, returned without a media query.
            if (mediaMetas.isEmpty()) {
                return 0L;
            }

            String[] projection = new String[]{MediaStore.Audio.AudioColumns.DURATION};

            String selection = MediaUtils.inClause("_id", mediaMetas.size());

            // The arguments follow the order of mediaMetas; an id with no matching media row adds
            // nothing to the total.
            String[] selectionArgs = new String[mediaMetas.size()];
            int position = 0;

            for (MediaMeta mediaMeta : mediaMetas) {
                selectionArgs[position] = String.valueOf(mediaMeta.mediaId);
                ++position;
            }

            cursor = MediaStoreHelper.getContentResolver().query(Song.CONTENT_URI, projection, selection,
                    selectionArgs, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // DURATION in MediaStore is in milliseconds, so the total is in milliseconds
                    // too.
                    total += cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION));
                }
            }
        } catch (Exception e) {
            // After a failure the total summed so far is returned instead of an exception.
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
        return total;
    }
}
