/*
 * Checks how NativeAdManager fills a layout slot. A load that fails hides the slot and leaves it
 * empty, while a served ad is inflated into a NativeAdView with each asset bound to its own view.
 * A later load on the same manager destroys the ad it replaces. The last test goes from the song
 * list into the player screen and checks its medium ad slot. After each showAd the main looper is
 * run dry so the load callbacks reach the slot before anything is checked.
 */
package com.valbelor.mp3player.mp4video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valbelor.mp3player.mp4video.fragment.HomeFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeSongFragment;
import com.valbelor.mp3player.mp4video.fragment.PlayerFragment;

import org.junit.Test;

import java.time.Duration;

import admodel.AdIcon;
import app.player.NativeAdManager;
import nativeads.NativeAdData;

import static org.robolectric.Shadows.shadowOf;

/** The app's native ad slots against the ads stand-in. */
public class AdsTest extends AppTestCase {

    /**
     * Gives every asset a distinct value so each bound view can be matched to its getter; destroy
     * only records that it was called.
     */
    private static final class TestAd extends NativeAdData {
        boolean destroyed;

        @Override public void destroy() { destroyed = true; }
        @Override public String getAdvertiser() { return "Acme"; }
        @Override public String getBody() { return "Best headphones"; }
        @Override public String getCallToAction() { return "Install"; }
        @Override public AdIcon getIcon() { return new AdIcon(new ColorDrawable(Color.RED)); }
        @Override public NativeAdImage getImage() { return null; }
        @Override public String getHeadline() { return "Sound"; }
        @Override public MediaContent getMediaContent() { return new MediaContent(new ColorDrawable(Color.BLUE)); }
        @Override public Double getStarRating() { return 4.5; }
        @Override public String getStore() { return "Store"; }
        @Override public String getPrice() { return "Free"; }
        @Override public Object getExtras() { return null; }
    }

    @Test
    public void aFailedLoadHidesTheSlot() {
        MainActivity activity = startMain();
        // Starting the main screen leaves a request configuration in place before any ad is asked
        // for.
        assertNotNull(MobileAds.getRequestConfiguration());
        LinearLayout slot = new LinearLayout(activity);
        // Nothing was passed to serveNext, so this load fails and the slot must end up gone and
        // empty.
        new NativeAdManager(activity).showAd(slot, true);
        // Running the main looper delivers the load result before the slot is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void aServedAdIsBoundIntoTheSlot() {
        MainActivity activity = startMain();
        TestAd ad = new TestAd();
        AdLoader.serveNext(ad);
        LinearLayout slot = new LinearLayout(activity);
        NativeAdManager manager = new NativeAdManager(activity);
        manager.showAd(slot, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The ad handed to serveNext is the one the next load delivers, and showAd keeps it in
        // currentAd.
        assertSame(ad, manager.currentAd);
        NativeAdView adView = slot.findViewById(R.id.nativeAdView);
        assertSame(ad, adView.getNativeAd());
        assertEquals("Sound", texts(adView.getHeadlineView()).get(0));
        assertEquals("Best headphones", texts(adView.getBodyView()).get(0));
        assertEquals("Install", texts(adView.getCallToActionView()).get(0));
        assertEquals("Free", texts(adView.getPriceView()).get(0));
        assertEquals("Store", texts(adView.getStoreView()).get(0));
        assertEquals("Acme", texts(adView.getAdvertiserView()).get(0));
        // The 4.5 rating comes through unchanged as a float.
        assertEquals(4.5f, ((RatingBar) adView.getStarRatingView()).getRating(), 0f);
        assertNotNull(((ImageView) adView.getIconView()).getDrawable());
        // The media view holds one child built from the ad's media content.
        assertEquals(1, adView.getMediaView().getChildCount());

        // A second load on the same manager replaces the first ad, which must be destroyed once
        // the new one arrives.
        AdLoader.serveNext(new TestAd());
        manager.showAd(slot, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.destroyed);
    }

    @Test
    public void thePlayersFlipCardTurnsToAServedAd() {
        MediaLibrary.addSong("A", "Ann", "First", "Pop", 60_000);
        MainActivity activity = startMain();
        HomeFragment home = current(activity);
        // The home pager tags each page fragment f plus its position, so f0 is the songs page.
        HomeSongFragment songs = (HomeSongFragment) home.getChildFragmentManager().findFragmentByTag("f0");
        RecyclerView list = songs.recyclerViewSongList;
        View first = row(list, 0);
        // The ad is queued before the tap so the player screen's load receives it.
        AdLoader.serveNext(new TestAd());
        click(first);
        PlayerFragment player = current(activity);
        // The ad view is already in the slot before any time has passed.
        assertNotNull(player.linearLayoutMediumAd.findViewById(R.id.nativeAdView));
        // After 2.5 seconds of main-looper time the flip card has turned and the ad slot is on
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(player.linearLayoutMediumAd.isShown());
    }
}
