// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: hears a full screen ad shown, failing to show and dismissed.
package adevents;

import com.google.android.gms.ads.LoadAdError;

public interface AdStateCallback {
    void onShow();

    void onShowFailed(LoadAdError error);

    void onDismiss();
}
