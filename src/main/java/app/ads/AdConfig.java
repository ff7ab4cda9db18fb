package app.ads;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.internal.ads.bf;
import com.google.android.gms.internal.ads.eb;
import com.google.android.gms.internal.ads.fl;
import com.google.android.gms.internal.ads.no;
import com.google.android.gms.internal.ads.pc;
import com.google.android.gms.internal.ads.sj;
import com.google.android.gms.internal.ads.w7_2;
import com.google.android.gms.internal.ads.xg;
import com.google.android.gms.internal.ads.yt;
import com.google.android.gms.internal.ads.z5_2;
import com.valbelor.mp3player.mp4video.R;

import adcore.AdAttributes;
import adcore.AdClock;
import adcore.CacheStore;
import adcore.ClipSettings;
import adcore.EventLog;
import adcore.IncrementConfig;
import adcore.InitialBufferConfig;
import adcore.KeyProvider;
import adcore.LiveSettings;
import adcore.MediaEntry;
import adcore.MediaInfo;
import adcore.MinBufferConfig;
import adcore.PlaybackSpec;
import adcore.RebufferConfig;
import adcore.RegularValueList;
import adcore.RequestInfo;
import adcore.SizeLimit;
import adcore.ValueList;

import calendar.CalendarWidget;
import calendar.DayStyle;

import resources.AttrResolver;
import resources.ColorResolver;

import styles.Styleables;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The fields are untyped slots whose meaning depends on the constructor used. Readers cast them
 * back, so each slot must hold the type its reader expects.
 */
public final class AdConfig {

    public Object adUnitId;
    public Object clickHandler;
    public final Object settings;
    public final Object cache;
    public final Object events;
    public final Object attributes;
    public final Object clock;
    public Object paint;

    public AdConfig(
            LocalAdFactory adUnitId,
            ClientFactory clickHandler,
            AdHelper settings,
            CacheStore cache,
            EventLog events,
            AdAttributes attributes,
            AdClock clock) {
        this.adUnitId = adUnitId;
        this.clickHandler = clickHandler;
        this.settings = settings;
        this.cache = cache;
        this.events = events;
        this.attributes = attributes;
        this.clock = clock;
    }

    /**
     * Fills the same slots in the same order as the seven-argument form, and also sets paint.
     */
    public AdConfig(
            KeyProvider apiKey,
            fl baseUrl,
            SizeLimit maxSize,
            InitialBufferConfig initialBuffer,
            MinBufferConfig minBuffer,
            IncrementConfig increment,
            xg reset,
            RebufferConfig rebuffer) {
        this.adUnitId = apiKey;
        this.clickHandler = baseUrl;
        this.settings = maxSize;
        this.cache = initialBuffer;
        this.events = minBuffer;
        this.attributes = increment;
        this.clock = reset;
        this.paint = rebuffer;
    }

    /**
     * Calendar style form: builds a DayStyle for each styled attribute index of the theme's
     * materialCalendarStyle.
     */
    public AdConfig(Context context) {
        int defaultThemeId = AttrResolver.resolveOrThrow(context, R.attr.materialCalendarStyle, CalendarWidget.class.getCanonicalName());
        TypedArray styledAttributes =
                context.obtainStyledAttributes(defaultThemeId, Styleables.materialCalendar);
        this.adUnitId = DayStyle.create(context, styledAttributes.getResourceId(3, 0));
        this.clock = DayStyle.create(context, styledAttributes.getResourceId(1, 0));
        this.clickHandler = DayStyle.create(context, styledAttributes.getResourceId(2, 0));
        this.settings = DayStyle.create(context, styledAttributes.getResourceId(4, 0));
        // Index 6 is read as a color list, not a resource id. Its default color becomes the paint
        // color.
        ColorStateList colors =
                ColorResolver.getColorStateList(
                        context,
                        styledAttributes,
                        6);
        this.cache = DayStyle.create(context, styledAttributes.getResourceId(8, 0));
        this.events = DayStyle.create(context, styledAttributes.getResourceId(7, 0));
        this.attributes = DayStyle.create(context, styledAttributes.getResourceId(9, 0));
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(colors.getDefaultColor());
        // Recycled only after all reads; the TypedArray must not be used after this.
        styledAttributes.recycle();
    }

    public final MediaEntry buildRequest() {
        PlaybackSpec request = null;
        Uri attestationUrl =
                (Uri) this.clickHandler;
        // Without a Uri in clickHandler, no PlaybackSpec is built and request stays null.
        if (attestationUrl != null) {
            request = new PlaybackSpec(attestationUrl, (List) this.events, (no) this.attributes);
        }
        String name = (String) this.adUnitId;
        // A null name becomes an empty string, so MediaEntry always receives a name.
        if (name == null) {
            name = "";
        }
        yt attestationData = (yt) this.settings;
        // settings must hold a yt, and clock a z5_2, as the default constructor sets them.
        ClipSettings refresher = new ClipSettings(attestationData, null);
        z5_2 liveConfig = (z5_2) this.clock;
        LiveSettings liveSettings = new LiveSettings(liveConfig);
        MediaInfo mediaInfo = MediaInfo.DEFAULT;
        RequestInfo requestInfo = (RequestInfo) this.paint;
        return new MediaEntry(name, refresher, request, liveSettings, mediaInfo, requestInfo);
    }

    /**
     * The result of d is cast to pc, so it must be of that type here.
     */
    public pc createAdLoader(Context context, eb extra) {
        return (pc) new com.google.android.gms.ads.internal.client.d_2(context, extra).d(
                context,
                false);
    }

    /**
     * Leaves adUnitId and clickHandler null, which buildRequest turns into an empty name and no
     * PlaybackSpec.
     */
    public AdConfig() {
        this.settings = new yt(2);
        this.cache = new w7_2(5);
        this.events = Collections.emptyList();
        ValueList defaultValues = no.i;
        this.attributes = RegularValueList.EMPTY;
        this.clock = new z5_2(1);
        this.paint = RequestInfo.DEFAULT;
    }

    /**
     * Logs a no_ads_fallback event with the flow name under gmob-apps, using the shared AdsManager
     * service and version name.
     */
    public static void reportFallback(Context context, String flow) {
        Bundle extras = new Bundle();
        extras.putString("action", "no_ads_fallback");
        extras.putString("flow", flow);
        AdsManager manager = AdsManager.INSTANCE;
        bf metadata = manager.adsService;
        String versionGmsCoreCode = manager.versionInfo.versionName;
        // Fails with NullPointerException before bf.p is called if the shared service is null.
        Objects.requireNonNull(metadata);
        bf.p(context, versionGmsCoreCode, "gmob-apps", extras, new sj(metadata));
    }
}
