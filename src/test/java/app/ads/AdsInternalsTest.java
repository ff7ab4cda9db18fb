/*
 * Exercises the app's ads pieces under Robolectric. Parcelable types are written and read back
 * through their creators, and a parcel built by hand shows that an unknown field id is skipped.
 * The no-ads service reports its failure only once the main looper runs. Loader factories and
 * adapters are checked for what they return and what they forward, and a binder stub is driven
 * through a raw transaction. Only the loader test reads the AdsManager singleton.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.client.PaidEventValue;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.valbelor.mp3player.mp4video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import adcore.MediaEntry;
import calendar.DayStyle;
import dynamic.ObjectHandle;
import dynamic.ObjectHolder;

/** The ads SDK's own pieces in the app: its parcels, its no-ads service and its adapters. */
@RunWith(RobolectricTestRunner.class)
public class AdsInternalsTest {

    /**
     * The creator is a wildcard, so the cast is unchecked and the caller picks T by assignment; a
     * creator of the wrong type shows up as a ClassCastException there.
     */
    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds to zero so the creator reads from the start of what writeToParcel just wrote;
        // without it, the read would start past the written data.
        parcel.setDataPosition(0);
        return (T) creator.createFromParcel(parcel);
    }

    @Test
    public void parcelledObjectsComeBackWithTheirFields() {
        ControlFlags flags = roundTrip(new ControlFlags(true, false, true), ControlFlags.CREATOR);
        assertTrue(flags.startMuted);
        assertFalse(flags.clickToExpand);
        assertTrue(flags.customControls);
        assertEquals("query", ((LabelInfo) roundTrip(new LabelInfo("query"), LabelInfo.CREATOR)).label);
        VersionInfo version = roundTrip(new VersionInfo(3, 7), VersionInfo.CREATOR);
        assertEquals(3, version.major);
        assertEquals(7, version.minor);

        // The cause is nested one level down, to check that a parcelled SessionInfo carries its
        // own cause and that the cause's null cause comes back null.
        SessionInfo cause = new SessionInfo(2, "offline", "net", null, null);
        SessionInfo error = roundTrip(new SessionInfo(3, "No fill", "ads", cause, new ObjectHolder<>("x")), SessionInfo.CREATOR);
        assertEquals(3, error.code);
        assertEquals("No fill", error.message);
        assertEquals("ads", error.domain);
        assertEquals("offline", error.cause.message);
        assertNull(error.cause.cause);
        // toResult must keep the parcelled code, 3 here.
        assertEquals(3, error.toResult().getCode());
    }

    @Test
    public void aFieldThatIsNotKnownIsSkipped() {
        Parcel parcel = Parcel.obtain();
        // Builds the object with the same writer the parcelables use; field 9 is one that
        // LabelInfo's reader does not know, while field 15 carries the label.
        int start = parcelio.ParcelWriter.beginObject(parcel, 20293);
        parcelio.ParcelWriter.writeString(parcel, 9, "ignored", false);
        parcelio.ParcelWriter.writeString(parcel, 15, "kept", false);
        parcelio.ParcelWriter.finishObject(parcel, start);
        parcel.setDataPosition(0);
        assertEquals("kept", LabelInfo.CREATOR.createFromParcel(parcel).label);
    }

    @Test
    public void theLiteServiceLoadsNothingAndTellsItsClientLater() {
        AdLiteService service = new AdLiteService();
        List<Integer> failures = new ArrayList<>();
        service.setAdListener(failures::add);
        // loadAd returns false and reports nothing at once; the failure, code 0, arrives only
        // after the main looper is idled.
        assertFalse(service.loadAd(new RequestParcel()));
        assertTrue(failures.isEmpty());
        // Robolectric's paused main looper holds posted messages until idle() runs them, which is
        // what makes the delay visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0), failures);
    }

    @Test
    public void adManagersAreMadeLocallyAndTheFallbackIsReported() {
        Activity context = Robolectric.buildActivity(Activity.class).get();
        // The two factories differ in the size argument and in the last argument, 0 for this
        // banner and 2 for the unsized one. Only the fallback of the second is expected to log,
        // and the first Ads log line must name the interstitial flow.
        AdLoaderFactory banner = new AdLoaderFactory(AdsManager.INSTANCE.config, context, new AdSizeParcel(), "unit", null, 0);
        assertTrue(banner.create(context, false) instanceof AdLiteService);
        assertTrue(new AdLoaderFactory(AdsManager.INSTANCE.config, context, null, "unit", null, 2).createFallback() instanceof AdLiteService);
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.contains("flow=interstitial"));
        assertTrue(AdsManager.INSTANCE.config.createAdLoader(context, null) instanceof AdLoaderBuilder);
        assertTrue(AdsManager.INSTANCE.sessionId.matches("[0-9]+"));
        assertTrue(AdsManager.INSTANCE.versionInfo.versionName.contains("223712000"));
    }

    @Test
    public void aRequestWithoutAUriHasAnEmptyNameAndNoPlayback() {
        // Without a uri, the media id falls back to the empty string and playback stays null.
        MediaEntry entry = new AdConfig().buildRequest();
        assertEquals("", entry.mediaId);
        assertNull(entry.playback);
        assertEquals(2, entry.clipping.clipping.value);
    }

    @Test
    public void theCalendarStyleComesFromTheTheme() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The theme must be set before AdConfig reads its styled attributes, or the paint color
        // would not come from AppTheme.
        activity.setTheme(R.style.AppTheme);
        AdConfig style = new AdConfig(activity);
        // Reads rangeFillColor from the MaterialCalendar style on its own, so the expected color
        // comes from the same theme data as AdConfig's paint.
        TypedArray calendar = activity.obtainStyledAttributes(R.style.Widget_MaterialComponents_MaterialCalendar, new int[]{R.attr.rangeFillColor});
        assertEquals(calendar.getColorStateList(0).getDefaultColor(), ((android.graphics.Paint) style.paint).getColor());
        calendar.recycle();
        // Both adUnitId and attributes must hold DayStyle instances once the config is built from
        // a themed activity.
        assertTrue(style.adUnitId instanceof DayStyle);
        assertTrue(style.attributes instanceof DayStyle);
    }

    @Test
    public void adaptersHandTheirEventsOn() {
        List<String> events = new ArrayList<>();
        AdCallbackAdapter shown = new AdCallbackAdapter(new adevents.AdStateCallback() {
            public void onShow() { events.add("show"); }
            public void onShowFailed(com.google.android.gms.ads.LoadAdError error) { events.add("failed " + error.getCode()); }
            public void onDismiss() { events.add("dismiss"); }
        });
        // The failure's code is forwarded, so code 3 is recorded as "failed 3".
        shown.onAdFailedToShow(new SessionInfo(3, "no fill", "ads", null, null));
        shown.onAdShown();
        shown.onAdDismissed();
        // An adapter with a null callback must take the event without throwing and must record
        // nothing.
        new AdCallbackAdapter(null).onAdShown();
        // A paid event in EUR for 1500 micros is recorded as the currency code followed by the
        // value, giving "EUR1500".
        new AdMetadataListener(revenue -> events.add(revenue.currencyCode + revenue.valueMicros)).onPaidEvent(new PaidEventValue(1, "EUR", 1500));
        AdListenerAdapter video = new AdListenerAdapter(new VideoController.VideoLifecycleCallbacks() {
            public void onVideoStart() { events.add("start"); }
            public void onVideoPlay() { events.add("play"); }
            public void onVideoPause() { events.add("pause"); }
        });
        video.onVideoStart();
        video.onVideoPlay();
        video.onVideoPause();
        // A single list checks both which events arrived and their order across all the adapters.
        assertEquals(List.of("failed 3", "show", "dismiss", "EUR1500", "start", "play", "pause"), events);
    }

    @Test
    public void aClickTransactionReachesTheListenerAndAHandleCrossesAParcel() throws Exception {
        List<String> clicks = new ArrayList<>();
        // The stub wraps a lambda, so each handled click transaction adds one entry.
        ClickListenerStub stub = new ClickListenerStub(() -> clicks.add("click"));
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.internal.client.IAdClickListener");
        data.setDataPosition(0);
        Parcel reply = Parcel.obtain();
        // transact with code 1 and the matching interface token reaches the listener once; code 2
        // is not handled, so handleTransaction returns false and adds no click.
        assertTrue(stub.transact(1, data, reply, 0));
        assertFalse(stub.handleTransaction(2, data, reply, 0));
        assertEquals(List.of("click"), clicks);

        ObjectHolder<String> holder = new ObjectHolder<>("context");
        Parcel parcel = Parcel.obtain();
        // A binder written and read in the same process comes back as the same object, hence
        // assertSame and not an equality check.
        parcel.writeStrongBinder(holder);
        parcel.setDataPosition(0);
        ObjectHandle read = BinderReader.readBinder(parcel);
        assertSame(holder, read);
    }
}
