// Stand-in for the CirclePicker library (hu.bugadani.circlepickerlib), which no registry serves:
// picks a whole number of minutes, 0 to 120, by dragging, and shows the number above the bar.
package hu.bugadani.circlepickerlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CirclePickerView extends AppCompatSeekBar {

    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(120);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        valuePaint.setColor(new TextView(context).getCurrentTextColor());
        setPadding(getPaddingLeft(), getPaddingTop() + (int) (valuePaint.getTextSize() * 1.5f), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(String.valueOf(getProgress()), getWidth() / 2f, valuePaint.getTextSize() * 1.2f, valuePaint);
    }

    public float getValue() {
        return getProgress();
    }

    public void setValue(int value) {
        setProgress(value);
    }
}
