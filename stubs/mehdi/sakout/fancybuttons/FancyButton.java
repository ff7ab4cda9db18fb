// Stand-in for the FancyButton library (mehdi.sakout.fancybuttons), which no registry serves:
// a button made of an icon and a text, read from android:src and android:text.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lays out an icon view followed by a text view in a centred, clickable row, filling each view
 * from the XML attributes once, at construction.
 */
public class FancyButton extends LinearLayout {

    private final ImageView icon;
    private final TextView text;

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setPadding(12, 12, 12, 12);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        icon = new ImageView(context);
        int iconRes = a.getResourceId(0, 0);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
        text = new TextView(context);
        text.setText(a.getText(1));
        text.setPadding(8, 0, 0, 0);
        a.recycle();
        addView(icon);
        addView(text);
    }

    public void setIconResource(int resId) {
        icon.setImageResource(resId);
    }

    public ImageView getIconImageObject() {
        return icon;
    }
}
