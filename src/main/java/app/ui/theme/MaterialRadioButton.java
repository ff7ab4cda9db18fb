package app.ui.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.color.ColorUtils;
import app.overlay.ThemeOverlayWrapper;
import app.resources.ResourceUtils;
import app.styleable.Styleables;
import app.styling.StyledAttributes;

import com.valbelor.mp3player.mp4video.R;

/**
 * Radio button that can tint itself from theme colors; the tint is only applied on attach when no
 * explicit buttonTint was set.
 */
public class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * @see MaterialRadioButton#setUseMaterialThemeColors(boolean)
     */
    public boolean useMaterialThemeColors;
    /**
     * Order matters: ColorStateList picks the first matching row, so checked/unchecked pairs come
     * before the disabled rows and colors[] follows the same indexes.
     */
    public static final int[][] CHECKED_STATES =
            {
                    {android.R.attr.state_enabled, android.R.attr.state_checked},
                    {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };
    public ColorStateList materialColorsTintList;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        // The context is wrapped with the default style overlay before the superclass reads
        // attributes, so getContext() below returns the wrapped context.
        super(ThemeOverlayWrapper.wrap(context, attrs, R.attr.radioButtonStyle,
                R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs, R.attr.radioButtonStyle);
        Context context2 = getContext();
        final TypedArray a = StyledAttributes.obtain(context2, attrs, Styleables.MATERIAL_RADIO_BUTTON,
                R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

        // Index 0 is the button tint attribute; it is set only when present so the theme tint is
        // not overridden with a null list.
        if (a.hasValue(0)) {
            setButtonTintList(ResourceUtils.getColorStateList(context2, a, 0));
        }
        // Index 1 is the use-theme-colors flag, defaulting to false.
        useMaterialThemeColors = a.getBoolean(1, false);
        // TypedArray must be recycled after reading; no index can be read after this line.
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached; later theme changes are not picked up unless the field is
        // cleared.
        if (materialColorsTintList == null) {
            int controlActivatedColor = ColorUtils.getColor(this, R.attr.colorControlActivated);
            int onSurfaceColor = ColorUtils.getColor(this, R.attr.colorOnSurface);
            int colorSurface = ColorUtils.getColor(this, R.attr.colorSurface);
            // Disabled color is 38% of the way from surface to on-surface, used for both checked
            // and unchecked disabled states.
            final int disabledButtonColor = ColorUtils.blend(
                    colorSurface, onSurfaceColor, 0.38f);

            final int[] colors = new int[CHECKED_STATES.length];
            // A blend fraction of 1 yields the activated color itself.
            colors[0] = ColorUtils.blend(colorSurface, controlActivatedColor, 1f);
            // Enabled unchecked uses a 54% surface to on-surface blend.
            colors[1] = ColorUtils.blend(
                    colorSurface, onSurfaceColor, 0.54f);
            colors[2] = disabledButtonColor;
            colors[3] = disabledButtonColor;

            materialColorsTintList = new ColorStateList(CHECKED_STATES, colors);
        }
        return materialColorsTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped when a tint already exists, so an explicit buttonTint from XML wins over theme
        // colors.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }


    /**
     * Sets whether this radio button tints its button with colors derived from the theme
     * attributes {@code colorControlActivated}, {@code colorOnSurface} and {@code colorSurface}.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears the tint entirely rather than restoring an XML tint.
            setButtonTintList(null);
        }
    }
}
