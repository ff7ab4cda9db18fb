/*
 * Holds eight untyped slots whose contents depend on which constructor ran. The seven-argument
 * form stores the ad service objects that AdsManager shares, and the eight-argument form stores
 * buffer and size settings. The Context form stores calendar day and year styles plus a Paint, and
 * the no-argument form stores the media defaults that buildRequest casts back into a MediaEntry.
 * Each slot must be read with the type its constructor put there. The static reportFallback sends
 * a no-ads event through the shared AdsManager.
 */
package app.ads;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.AdLoaderBuilderCreator;
import com.google.android.gms.internal.ads.AdsUtil;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.fl;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.EventSender;
import com.google.android.gms.internal.ads.w7_2;
import com.google.android.gms.internal.ads.xg;
import com.google.android.gms.internal.ads.ClippingConfig;
import com.google.android.gms.internal.ads.LiveConfig;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.common.collect.ImmutableList;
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
import adcore.RequestInfo;
import adcore.SizeLimit;

import calendar.DayStyle;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class AdConfig {

    /**
     * The seven-argument constructor sets this to the LocalAdFactory and the Context one to a day
     * style, but buildRequest reads it as a String name, where null becomes an empty name.
     */
    public Object adUnitId;
    /**
     * Not final, so it can be filled after the no-argument constructor; buildRequest reads it as a
     * Uri and builds playback only when it is non-null.
     */
    public Object clickHandler;
    public final Object settings;
    public final Object cache;
    public final Object events;
    public final Object attributes;
    public final Object clock;
    /**
     * Stays null after the seven-argument constructor; buildRequest casts it to RequestInfo, which
     * the no-argument constructor supplies as RequestInfo.DEFAULT.
     */
    public Object paint;

    /**
     * AdsManager builds its shared config with this form; paint stays null, and
     * AdLoaderFactory.createLocal later casts adUnitId back to LocalAdFactory.
     */
    public AdConfig(
            LocalAdFactory localAdFactory,
            ClientFactory clientFactory,
            AdHelper adHelper,
            CacheStore cache,
            EventLog events,
            AdAttributes attributes,
            AdClock clock) {
        this.adUnitId = localAdFactory;
        this.clickHandler = clientFactory;
        this.settings = adHelper;
        this.cache = cache;
        this.events = events;
        this.attributes = attributes;
        this.clock = clock;
    }

    /**
     * The eight arguments go into the eight slots in field order, adUnitId through paint.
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

    public AdConfig(Context context) {
        // resolveOrThrow fails if the theme has no materialCalendarStyle attribute, so the Context
        // must carry a suitable Material theme.
        int defaultThemeId = MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName());
        TypedArray styledAttributes =
                context.obtainStyledAttributes(defaultThemeId, R.styleable.MaterialCalendar);
        // A style attribute missing from the calendar style reads as resource id 0, which is still
        // passed to DayStyle.create.
        this.adUnitId = DayStyle.create(context, styledAttributes.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        this.clock = DayStyle.create(context, styledAttributes.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        this.clickHandler = DayStyle.create(context, styledAttributes.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
        this.settings = DayStyle.create(context, styledAttributes.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
        // The range fill is read as a color list, not a resource id. Its default color becomes the
        // paint color.
        ColorStateList colors =
                MaterialResources.getColorStateList(
                        context,
                        styledAttributes,
                        R.styleable.MaterialCalendar_rangeFillColor);
        this.cache = DayStyle.create(context, styledAttributes.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        this.events = DayStyle.create(context, styledAttributes.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        this.attributes = DayStyle.create(context, styledAttributes.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(colors.getDefaultColor());
        // Recycled only after every attribute has been read, since a recycled TypedArray must not
        // be used again.
        styledAttributes.recycle();
    }

    /**
     * Example: after the no-argument constructor with nothing else set, clickHandler and adUnitId
     * are null, so this returns a MediaEntry named "" with no PlaybackSpec, a ClippingConfig(2)
     * clip, a LiveConfig(1) live setting and RequestInfo.DEFAULT.
     */
    public final MediaEntry buildRequest() {
        PlaybackSpec playback = null;
        Uri uri =
                (Uri) this.clickHandler;
        // Without a Uri in clickHandler, no PlaybackSpec is built and playback stays null.
        if (uri != null) {
            // The casts match the empty list and ImmutableList.of() that the no-argument
            // constructor stores in events and attributes.
            playback = new PlaybackSpec(uri, (List) this.events, (ImmutableList) this.attributes);
        }
        String name = (String) this.adUnitId;
        if (name == null) {
            name = "";
        }
        ClippingConfig clipping = (ClippingConfig) this.settings;
        // settings must hold a ClippingConfig, and clock a LiveConfig, as the default constructor
        // sets them.
        ClipSettings clipSettings = new ClipSettings(clipping, null);
        LiveConfig liveConfig = (LiveConfig) this.clock;
        LiveSettings liveSettings = new LiveSettings(liveConfig);
        RequestInfo requestInfo = (RequestInfo) this.paint;
        return new MediaEntry(name, clipSettings, playback, liveSettings, MediaInfo.DEFAULT, requestInfo);
    }

    /**
     * The result of create is cast to AdLoaderBuilder, so it must be of that type here.
     */
    public AdLoaderBuilder createAdLoader(Context context, AdapterCreator adapterCreator) {
        // A new AdLoaderBuilderCreator is made on every call; create then receives the same
        // context again together with false.
        return (AdLoaderBuilder) new AdLoaderBuilderCreator(context, adapterCreator).create(
                context,
                false);
    }

    public AdConfig() {
        this.settings = new ClippingConfig(2);
        this.cache = new w7_2(5);
        this.events = Collections.emptyList();
        this.attributes = ImmutableList.of();
        this.clock = new LiveConfig(1);
        this.paint = RequestInfo.DEFAULT;
    }

    /**
     * flow names the ad format, as AdLoaderFactory.createFallback passes banner, app_open or
     * interstitial; the event carries action no_ads_fallback, the flow and the shared SDK version
     * name.
     */
    public static void reportFallback(Context context, String flow) {
        Bundle extras = new Bundle();
        extras.putString("action", "no_ads_fallback");
        extras.putString("flow", flow);
        AdsManager manager = AdsManager.INSTANCE;
        AdsUtil adsUtil = manager.adsUtil;
        String versionName = manager.versionInfo.versionName;
        // Fails with NullPointerException before AdsUtil.sendEvent is called if the shared utility
        // is null.
        Objects.requireNonNull(adsUtil);
        AdsUtil.sendEvent(context, versionName, "gmob-apps", extras, new EventSender(adsUtil));
    }
}
