/*
 * Drives the search, favourites, recently played, settings, privacy, folder and thank-you screens
 * through MainActivity, one test per area. Each test seeds songs with MediaLibrary before
 * startMain and then moves between screens with open. The assertions read the fragments' views and
 * adapters directly. MediaLibrary.settle is called after searches, taps, page loads and deletions,
 * before their results are checked.
 */
package com.valbelor.mp3player.mp4video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelor.mp3player.mp4video.fragment.FavoritesFragment;
import com.valbelor.mp3player.mp4video.fragment.FolderFragment;
import com.valbelor.mp3player.mp4video.fragment.PrivacyFragment;
import com.valbelor.mp3player.mp4video.fragment.RecentlyFragment;
import com.valbelor.mp3player.mp4video.fragment.SearchFragment;
import com.valbelor.mp3player.mp4video.fragment.SettingsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.media.MediaStoreHelper;
import app.media.Song;
import app.player.PlaybackManager;
import utils.PreferenceStore;

/** Search, favourites, recently played, folder, settings, privacy and the thank-you screen. */
public class ScreensTest extends AppTestCase {

    /**
     * Set by each test through startMain and used by open to navigate.
     */
    private MainActivity activity;

    /**
     * Navigates to the destination id and returns the fragment current afterwards, typed by
     * whatever the caller assigns it to.
     */
    private <T extends androidx.fragment.app.Fragment> T open(int destination) {
        activity.navigate(destination);
        return current(activity);
    }

    @Test
    public void searchListsMatchesOfATitleSentFromTheKeyboardAndPlaysOne() {
        MediaLibrary.addSong("Blue Moon", "Ann", "First", "Pop", 60_000);
        MediaLibrary.addSong("Red Sun", "Bob", "First", "Pop", 60_000);
        activity = startMain();
        SearchFragment search = open(R.id.nav_search);
        // Before any query the result list is empty, even though two songs exist.
        assertEquals(0, search.songAdapter.getItemCount());
        // The mini player's bar is drawn even with no song to show.
        activity.mainSeekBarPlaying.draw(new Canvas(Bitmap.createBitmap(480, 24, Bitmap.Config.ARGB_8888)));
        assertEquals(View.GONE, search.fancyButtonCloseSearch.getVisibility());

        // Typing alone shows the close button; the list is filtered on the keyboard's search
        // action below.
        search.editTextSearch.setText("moon");
        assertEquals(View.VISIBLE, search.fancyButtonCloseSearch.getVisibility());
        search.editTextSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MediaLibrary.settle();
        // Lower-case "moon" matches "Blue Moon" but not "Red Sun", so the match ignores case.
        assertEquals(1, search.songAdapter.getItemCount());
        // Clearing empties the field and hides the button, yet row 0 is still the match tapped
        // next.
        click(search.fancyButtonCloseSearch);
        assertEquals("", search.editTextSearch.getText().toString());
        assertEquals(View.GONE, search.fancyButtonCloseSearch.getVisibility());
        click(row(search.recyclerViewSongList, 0));
        MediaLibrary.settle();
        assertEquals("Blue Moon", PlaybackManager.loadCurrentSong().title);
        // Playing a found song also moves the app to the player screen.
        assertEquals(R.id.nav_player, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void favouritesListTheLikedSongsAndUnlikingRemovesOne() {
        long id = 0;
        // Seventeen liked songs of 60,000 ms each; id keeps the last one's id for updateSong
        // below.
        for (int i = 0; i < 17; i++) {
            id = MediaLibrary.addSong(String.format("Song %02d", i), "Ann", "First", "Pop", 60_000);
            MediaStoreHelper.setFavourite(id, 1, true);
        }
        activity = startMain();
        FavoritesFragment favourites = open(R.id.nav_favorites);
        // Delivers the permission callback directly, with no permissions and no results, before
        // the totals are read.
        favourites.onRequestPermissionsResult(9001, new String[0], new int[0]);
        assertEquals("17 songs", favourites.textViewTotalSong.getText().toString());
        // 17 × 60,000 ms = 1,020,000 ms, shown as 17:00.
        assertEquals("17:00", favourites.textViewTotalDuration.getText().toString());
        // Only the first page is in the adapter: 16 entries against the 15 song ids checked below.
        assertEquals(16, favourites.songListAdapter.getItemCount());
        row(favourites.recyclerViewSongList, 15);
        // The next page is still loading, so the list ends in its loading entry.
        assertEquals(15, favourites.songListAdapter.getSongIds().size());
        // Refreshing the last song added and settling ends with 18 entries for the 17 songs.
        favourites.songListAdapter.updateSong(MediaStoreHelper.getMediaById(Song.CONTENT_URI, (int) id));
        MediaLibrary.settle();
        assertEquals(18, favourites.songListAdapter.getItemCount());

        // Opens the more menu of row 0; on a liked song the like item unlikes it.
        click(row(favourites.recyclerViewSongList, 0).findViewById(R.id.imageViewSongItemMoreOption));
        chooseMenuItem(R.id.mnu_like_this);
        MediaLibrary.settle();
        // One fewer liked song gives one fewer adapter entry.
        assertEquals("16 songs", favourites.textViewTotalSong.getText().toString());
        assertEquals(17, favourites.songListAdapter.getItemCount());
    }

    @Test
    public void recentlyPlayedFollowsTheQueueAndADeletedSongLeaves() {
        long a = MediaLibrary.addSong("A", "Ann", "First", "Pop", 60_000);
        long b = MediaLibrary.addSong("B", "Bob", "First", "Pop", 90_000);
        // The queue is a comma-joined id string with b first.
        PlaybackManager.saveQueue(b + "," + a);
        activity = startMain();
        RecentlyFragment recently = open(R.id.nav_recently);
        recently.onRequestPermissionsResult(9001, new String[0], new int[0]);
        assertEquals("2 songs", recently.textViewTotalSong.getText().toString());
        // 60,000 + 90,000 ms = 150,000 ms, shown as 2:30.
        assertEquals("2:30", recently.textViewTotalDuration.getText().toString());
        // The order follows the queue: B leads and A sits at index 2 of the adapter's songs.
        assertEquals("B", recently.adapter.songs.get(0).title);
        assertEquals("A", recently.adapter.songs.get(2).title);

        click(row(recently.recyclerViewSongList, 0).findViewById(R.id.imageViewSongItemMoreOption));
        chooseMenuItem(R.id.mnu_delete_permanently);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MediaLibrary.settle();
        // The confirmed delete removes the song from the store, and the adapter loses one entry,
        // leaving A at index 1.
        assertEquals(null, MediaStoreHelper.getMediaById(Song.CONTENT_URI, (int) b));
        assertEquals(2, recently.adapter.getItemCount());
        assertEquals("A", recently.adapter.songs.get(1).title);

        // The queue still names the deleted song when the screen opens again.
        activity.onBackPressed();
        recently = open(R.id.nav_recently);
        layOutTall(recently.recyclerViewSongList);
        MediaLibrary.settle();
        // The count matches the one after the deletion, so the deleted id left in the queue adds
        // no entry.
        assertEquals(2, recently.adapter.getItemCount());
    }

    @Test
    public void settingsShowTheThemeAndThePickerKeepsANewOne() {
        activity = startMain();
        SettingsFragment settings = open(R.id.nav_settings);
        // With no theme stored, the theme shown is Light.
        assertEquals("Light", settings.textViewThemeName.getText().toString());
        click(settings.getView().findViewById(R.id.linearTheme));
        click(latestDialog().findViewById(R.id.radioBtnThemeOrange));
        // Picking orange stores 3 under the theme key at once, with no confirm button.
        assertEquals(3, PreferenceStore.readInt(activity, "shared.key.theme.id", 0));
        // A new MainActivity built from scratch reads the stored value, so the choice outlives the
        // activity that made it.
        MainActivity recreated = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(3, recreated.themeId);
    }

    @Test
    public void privacyFolderAndThanks() {
        activity = startMain();
        PrivacyFragment privacy = open(R.id.nav_privacy_policy);
        // The policy page is loaded from the app's bundled assets.
        assertEquals("file:///android_asset/policy.html", shadowOf(privacy.webView).getLastLoadedUrl());
        FolderFragment folder = open(R.id.nav_folder);
        assertEquals("Folders", folder.textGallery.getText().toString());

        // ThankYouActivity is built and set up on its own, apart from MainActivity.
        ActivityController<ThankYouActivity> thanks = Robolectric.buildActivity(ThankYouActivity.class).setup();
        TextView version = thanks.get().findViewById(R.id.textViewVersion);
        assertEquals("MP3 Player 1.0.9", version.getText().toString());
        // After the main looper advances by 2,000 ms, the screen has closed itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(thanks.get().isFinishing());
    }
}
