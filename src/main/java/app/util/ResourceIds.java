/*
 * Style and icon resource tables indexed by theme number; themeStyles adds AppTheme at index 5,
 * while themeIcons covers only light through orange.
 */
package app.util;

import com.valbelor.mp3player.mp4video.R;

public class ResourceIds {

    public static final int[] themeStyles = {
            R.style.Theme_Light, R.style.Theme_Dark, R.style.Theme_Blue,
            R.style.Theme_Orange, R.style.Theme_Purple, R.style.AppTheme
    };

    public static final int[] themeIcons = {
            R.drawable.ic_theme_light, R.drawable.ic_theme_dark, R.drawable.ic_theme_blue,
            R.drawable.ic_theme_orange
    };
}
