/*
 * Turns each paid event into an AdRevenue built from its precision, currency code and value in
 * micros.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.PaidEventValue;
import com.google.android.gms.ads.internal.client.PaidEventListenerInterface;

import adapi.AdRevenue;
import adapi.RevenueListener;

/**
 * Forwards {@link PaidEventListenerInterface} events to a {@link RevenueListener}.
 */
public final class AdMetadataListener extends PaidEventListenerInterface {

    public final RevenueListener listener;

    public AdMetadataListener(RevenueListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPaidEvent(PaidEventValue value) {
        // With a null listener, paid events are dropped.
        if (listener != null) {
            listener.onRevenue(new AdRevenue(value.precision, value.currencyCode, value.valueMicros));
        }
    }
}
