// Stand-in for the CirclePicker library (hu.bugadani.circlepickerlib), which no registry serves:
// picks a whole number of minutes, 0 to 120, by dragging.
package hu.bugadani.circlepickerlib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CirclePickerView extends AppCompatSeekBar {

    public CirclePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(120);
    }

    public float getValue() {
        return getProgress();
    }

    public void setValue(int value) {
        setProgress(value);
    }
}
