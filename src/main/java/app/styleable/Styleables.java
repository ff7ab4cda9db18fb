package app.styleable;

import com.valbelor.mp3player.mp4video.R;

/**
 * Attribute sets read by the app's themed views, in the index order their readers use.
 */
public final class Styleables {
    /** 0: buttonTint, 1: useMaterialThemeColors. */
    public static final int[] MATERIAL_RADIO_BUTTON = {R.attr.buttonTint, R.attr.useMaterialThemeColors};
}
