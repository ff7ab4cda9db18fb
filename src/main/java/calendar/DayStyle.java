/*
 * Reads one MaterialCalendarItem style resource into three colour lists and a stroke width. The
 * static create method is the only way to build one.
 */
package calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;
import com.valbelor.mp3player.mp4video.R;

/**
 * The look of one kind of calendar item (a day or a year): its fill, text and stroke.
 */
public final class DayStyle {
    public final ColorStateList backgroundColor;
    public final ColorStateList textColor;
    public final ColorStateList strokeColor;
    public final int strokeWidth;

    /**
     * Private, so each instance comes from create.
     */
    private DayStyle(ColorStateList backgroundColor, ColorStateList textColor, ColorStateList strokeColor, int strokeWidth) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    public static DayStyle create(Context context, int styleResId) {
        // Resolves the MaterialCalendarItem attributes from the given style resource, not from the
        // theme's defaults for a view.
        TypedArray attributes = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
        // An unset stroke width reads as 0 pixels. The colours come back as MaterialResources
        // resolves them.
        DayStyle style = new DayStyle(
                MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCalendarItem_itemFillColor),
                MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCalendarItem_itemTextColor),
                MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCalendarItem_itemStrokeColor),
                attributes.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0));
        // Recycled only after every value is read. The TypedArray must not be touched after this
        // call.
        attributes.recycle();
        return style;
    }
}
