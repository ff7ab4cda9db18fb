package app.util;

import android.content.Context;
import android.content.res.Resources;

import com.valbelor.mp3player.mp4video.R;

/**
 * Helper class to get the package name that holds the app's resources
 */
public final class AppPackageUtils {
    /**
     * @param context context whose resources are used to look up the package name
     * @return package name of the resources, or the context's package name if the resource is missing
     */
    public static String getAppPackageName(Context context) {
        try {
            // Asks which package owns a resource bundled into the app; this can differ from the
            // installed package name when resources are merged under another package.
            return context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            return context.getPackageName();
        }
    }
}
