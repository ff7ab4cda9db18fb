/*
 * Tests the home video tab and VideoFragment. videoTab seeds 23 clips, Clip 00 to Clip 22, each
 * lasting 30,000 ms plus 1,000 ms per index, starts MainActivity and jumps the home pager to page
 * 5. playFirst taps the first top card's thumbnail to open the player, and playing reads the URI
 * the player has loaded. Each test starts from one of these helpers, so each sees the same 23
 * clips.
 */
package com.valbelor.mp3player.mp4video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ExoFlags;
import com.valbelor.mp3player.mp4video.fragment.HomeFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeVideoFragment;
import com.valbelor.mp3player.mp4video.fragment.VideoFragment;

import org.junit.Test;

import java.lang.reflect.Proxy;

import app.media.MediaStoreHelper;
import app.media.Song;
import app.ui.handlers.VideoPlayerListener;

/** The video tab and the video player. */
public class VideoTest extends AppTestCase {

    private MainActivity activity;
    private final long[] ids = new long[23];

    private HomeVideoFragment videoTab() {
        for (int i = 0; i < ids.length; i++) {
            ids[i] = MediaLibrary.addVideo(String.format("Clip %02d", i), 30_000 + i * 1000);
        }
        activity = startMain();
        HomeFragment home = current(activity);
        // Goes to page 5 without smooth scrolling; its fragment is then found by the ViewPager2
        // tag f5.
        home.viewPager.setCurrentItem(5, false);
        MediaLibrary.settle();
        return (HomeVideoFragment) home.getChildFragmentManager().findFragmentByTag("f5");
    }

    private VideoFragment playFirst() {
        click(videoTab().layout2VideoTop.getChildAt(0).findViewById(R.id.imageViewVideoThumb));
        return current(activity);
    }

    private static Uri playing(VideoFragment video) {
        return video.player.getCurrentMediaItem().playbackProperties.uri;
    }

    @Test
    public void theVideoTabListsVideosWithDurationAndThumbnailPageByPage() {
        HomeVideoFragment videos = videoTab();
        // The first 2 clips fill the top layout, so the list starts at Clip 02 and shows 18 of the
        // remaining 21 on its first page.
        assertEquals(2, videos.layout2VideoTop.getChildCount());
        assertEquals(18, videos.videoListAdapter.getItemCount());
        View first = row(videos.recyclerViewVideoList, 0);
        // 30,000 + 2 × 1,000 = 32,000 ms, shown as 0:32.
        assertEquals("0:32", texts(first).get(0));
        assertEquals("Clip 02", texts(first).get(1));
        // Scrolling far past the end loads the next page and brings the list to all 21.
        videos.nestedScrollView.scrollTo(0, 100_000);
        MediaLibrary.settle();
        assertEquals(21, videos.videoListAdapter.getItemCount());
    }

    @Test
    public void tappingAVideoPlaysItsFileAndAnotherTapSwitches() {
        VideoFragment video = playFirst();
        assertEquals(R.id.nav_play_video, activity.navController.getCurrentDestination().getId());
        assertEquals("Clip 00", video.textViewPlayerVideoTitle.getText().toString());
        Song first = MediaStoreHelper.getMediaById(Song.VIDEO_URI, (int) ids[0]);
        // The player's item is Clip 00's stored URI, and playback starts without a further tap.
        assertEquals(first.uri, playing(video));
        assertTrue(video.player.getPlayWhenReady());

        // Row 3 of the player's own list is Clip 03, so that list starts at Clip 00.
        click(row(video.recyclerViewVideoList, 3).findViewById(R.id.imageViewVideoThumb));
        assertEquals("Clip 03", video.textViewPlayerVideoTitle.getText().toString());
        assertEquals(MediaStoreHelper.getMediaById(Song.VIDEO_URI, (int) ids[3]).uri, playing(video));
    }

    @Test
    public void fullscreenTurnsOnAndOffAndBackLeavesItFirst() {
        VideoFragment video = playFirst();
        click(video.exo_fullscreen_icon);
        assertTrue(video.isFullscreen);
        // Fullscreen forces landscape; back first leaves fullscreen, restoring portrait while
        // staying on the video destination.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.onBackPressed();
        assertFalse(video.isFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(R.id.nav_play_video, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void theEndOfAVideoIsNoticedAndPlayStartsItAgain() {
        VideoFragment video = playFirst();
        // Pausing first means the later play-when-ready check shows that playVideo turns it on
        // again.
        video.player.setPlayWhenReady(false);
        // A proxy Player whose getPlaybackState reports the ended state, while every other method
        // answers null.
        Player ended = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[]{Player.class},
                (proxy, method, args) -> method.getName().equals("getPlaybackState") ? Player.STATE_ENDED : null);
        // The event set names only a playback state change; with the ended state the listener
        // marks the fragment as needing a new prepare.
        new VideoPlayerListener(video).onEvents(ended,
                new Player.Events(new ExoFlags.Builder().add(Player.EVENT_PLAYBACK_STATE_CHANGED).build()));
        assertTrue(video.needsPrepare);
        video.playVideo(video.currentVideo);
        assertTrue(video.player.getPlayWhenReady());
        // Replaying the current video starts again from position 0.
        assertEquals(0, video.player.getCurrentPosition());
    }

    @Test
    public void theVideoMenuSharesAndDeletesAfterConfirming() {
        VideoFragment video = playFirst();
        View item = row(video.recyclerViewVideoList, 0);
        click(item.findViewById(R.id.imageViewVideoItemMoreOption));
        chooseMenuItem(R.id.mnu_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Share wraps its intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        click(item.findViewById(R.id.imageViewVideoItemMoreOption));
        chooseMenuItem(R.id.mnu_delete_permanently);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MediaLibrary.settle();
        assertNull(MediaStoreHelper.getMediaById(Song.VIDEO_URI, (int) ids[0]));
        // After confirming, Clip 00 leaves the store and the player's list holds 19 entries.
        assertEquals(19, video.videoListAdapter.getItemCount());
    }
}
