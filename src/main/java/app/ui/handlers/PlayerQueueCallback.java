/*
 * Fills the player's queue list from a background load. onPreExecute marks the fragment as loading
 * and shows the spinner. onPostExecute orders the loaded songs by the playback queue, replaces the
 * adapter contents, scrolls to the playing song and updates the header count. The fragment's
 * loadingQueue flag stays true between the two calls.
 */
package app.ui.handlers;

import android.view.View;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.fragment.PlayerFragment;

import db.Logger;
import app.media.Song;
import app.player.PlaybackManager;
import app.tracks.AsyncTaskRunner;
import utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayerQueueCallback implements AsyncTaskRunner.Callback
{
    public final PlayerFragment fragment;

    public PlayerQueueCallback(final PlayerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute()
    {
        fragment.loadingQueue = true;
        fragment.progressBarLoading.setVisibility(View.VISIBLE);
        fragment.textViewNoItemFound.setVisibility(View.GONE);
    }

    @Override
    public void onPostExecute(Object o)
    {
        final List<Song> queueSongs = (List<Song>) o;

        try
        {
            fragment.progressBarLoading.setVisibility(View.GONE);

            if (queueSongs != null && !queueSongs.isEmpty())
            {
                final ArrayList<Song> newSongList = new ArrayList<>();

                final List<String> songQueue = PlaybackManager.getSongQueue();
                final ArrayList<Song> songList = new ArrayList<>(queueSongs);

                // order the loaded songs by the ids of the playing queue
                if (songQueue != null)
                {
                    // Example: queue ids [7, 3] and loaded songs [3, 5, 7] give [7, 3]. Song 5 is
                    // dropped, and queue ids with no loaded song are skipped.
                    for (final String id : songQueue)
                    {
                        for (final Song song : songList)
                        {
                            if (id.equals(String.valueOf(song.id)))
                            {
                                newSongList.add(song);
                                // The break right after remove ends the for-each before its
                                // iterator moves again, which would otherwise throw
                                // ConcurrentModificationException. Removing the song also stops a
                                // repeated queue id from matching the same song twice.
                                songList.remove(song);
                                break;
                            }
                        }
                    }
                }

                // When no ids matched, the adapter keeps its previous songs, and the empty text is
                // still hidden.
                if (!newSongList.isEmpty())
                {
                    fragment.queueAdapter.songs.clear();
                    fragment.queueAdapter.songs.addAll(newSongList);
                    // notify the adapter's observers of the changed data
                    fragment.queueAdapter.notifyDataSetChanged();
                }

                fragment.textViewNoItemFound.setVisibility(View.GONE);

                // Posted so that the scroll runs after the list has processed the data change.
                fragment.recyclerViewPlaylist.post(() -> {

                    if (songQueue != null)
                    {
                        fragment.scrollToPlayingSong(songQueue);
                    }
                });
            }
            else
            {
                fragment.textViewNoItemFound.setVisibility(View.VISIBLE);
            }

            fragment.textViewPlayingQueueHeader.setText(StringUtils.format("%s (%d)",
                fragment.activity.getString(R.string.playing_queue), fragment.queueAdapter.getItemCount()));
        }
        catch (Exception e)
        {
            Logger.log(e.toString());
            e.printStackTrace();
        }

        // The flag is cleared after the try, so it resets even when updating the views throws.
        fragment.loadingQueue = false;
    }
}
