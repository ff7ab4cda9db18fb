// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the SDK's log.
package adcore;

import android.util.Log;

public final class AdLog {
    public static void error(String message) {
        Log.e("Ads", message);
    }
}
