package styles;

import com.valbelor.mp3player.mp4video.R;

/**
 * Attribute sets read with fixed indices.
 */
public final class Styleables {
    /**
     * 1-4: invalid, selected, normal and today day styles; 6: range fill color; 7-9: selected,
     * normal and today year styles.
     */
    public static final int[] materialCalendar = {android.R.attr.windowFullscreen, R.attr.dayInvalidStyle,
            R.attr.daySelectedStyle, R.attr.dayStyle, R.attr.dayTodayStyle, R.attr.nestedScrollable,
            R.attr.rangeFillColor, R.attr.yearSelectedStyle, R.attr.yearStyle, R.attr.yearTodayStyle};
}
