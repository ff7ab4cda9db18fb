// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: hears a full screen ad shown and dismissed.
package adevents;

public interface AdStateCallback {
    void onShow();

    void onDismiss();
}
