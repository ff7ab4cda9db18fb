// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: tells an ad manager's listener that its load failed.
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.client.AdListenerInterface;

public class FailureNotifier implements Runnable {
    private final AdLiteService service;

    public FailureNotifier(AdLiteService service) {
        this.service = service;
    }

    @Override
    public void run() {
        AdListenerInterface client = service.adListener;
        if (client != null) {
            client.onAdFailedToLoad(LoadAdError.ERROR_CODE_INTERNAL_ERROR);
        }
    }
}
