/*
 * A radio button that can take its button tint from theme colours. Construction wraps the context
 * with the Material Components theme overlay. It then reads an explicit buttonTint and the
 * useMaterialThemeColors flag from the XML attributes. When the flag is on and no tint list is
 * set, attaching to a window applies a four-state tint list derived from colorControlActivated,
 * colorOnSurface and colorSurface. That list is built once and cached.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.valbelor.mp3player.mp4video.R;

public class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * @see MaterialRadioButton#setUseMaterialThemeColors(boolean)
     */
    public boolean useMaterialThemeColors;
    /**
     * A ColorStateList uses the first row whose states all match, and a negated attribute means
     * that state must be absent. Row order pairs by index with the colours built in
     * getMaterialThemeColorsTintList.
     */
    public static final int[][] CHECKED_STATES =
            {
                    {android.R.attr.state_enabled, android.R.attr.state_checked},
                    {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };
    /**
     * Built on the first request and reused afterwards; null until then.
     */
    public ColorStateList materialColorsTintList;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        // The overlay is wrapped for the radio button style, so getContext() below returns the
        // wrapped context and the attributes resolve against the overlay theme.
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle,
                R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs, R.attr.radioButtonStyle);
        Context wrappedContext = getContext();
        final TypedArray a = ThemeEnforcement.obtainStyledAttributes(wrappedContext, attrs, R.styleable.MaterialRadioButton,
                R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

        // The button tint is set only when present so the theme tint is not overridden with a null
        // list.
        if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            setButtonTintList(MaterialResources.getColorStateList(wrappedContext, a, R.styleable.MaterialRadioButton_buttonTint));
        }
        // The use-theme-colors flag defaults to false.
        useMaterialThemeColors = a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // The TypedArray goes back to the framework after use and must not be read after this
        // call.
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialColorsTintList == null) {
            // For example, an enabled checked button gets colorControlActivated over the surface
            // at full alpha. An enabled unchecked one gets colorOnSurface at medium alpha. A
            // disabled button, checked or not, gets colorOnSurface at the disabled alpha.
            int controlActivatedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int onSurfaceColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            final int disabledButtonColor = MaterialColors.layer(
                    colorSurface, onSurfaceColor, MaterialColors.ALPHA_DISABLED);

            final int[] colors = new int[CHECKED_STATES.length];
            colors[0] = MaterialColors.layer(colorSurface, controlActivatedColor, MaterialColors.ALPHA_FULL);
            colors[1] = MaterialColors.layer(
                    colorSurface, onSurfaceColor, MaterialColors.ALPHA_MEDIUM);
            colors[2] = disabledButtonColor;
            colors[3] = disabledButtonColor;

            materialColorsTintList = new ColorStateList(CHECKED_STATES, colors);
        }
        return materialColorsTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint list already set, such as one from XML buttonTint, is left in place. Theme
        // colours are applied only when none exists.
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
            // Null clears any button tint, including one that came from the XML buttonTint
            // attribute.
            setButtonTintList(null);
        }
    }
}
