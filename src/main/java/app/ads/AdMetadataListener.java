package app.ads;

import com.google.android.gms.ads.internal.client.d2_2;
import com.google.android.gms.ads.internal.client.f1_2;

import adapi.AdRevenue;
import adapi.RevenueListener;

/**
 * Forwards {@link f1_2} events to a {@link RevenueListener}.
 */
public final class AdMetadataListener extends f1_2 {

    public final RevenueListener listener;

    public AdMetadataListener(RevenueListener listener) {
        this.listener = listener;
    }

    @Override
    public final void S0(d2_2 adMetadata) {
        // A null listener is allowed; metadata events are then dropped.
        if (listener != null) {
            // Copies the i, j and k values of d2_2 into AdRevenue in that order.
            AdRevenue metadata = new AdRevenue(
                    adMetadata.i,
                    adMetadata.j,
                    adMetadata.k);
            listener.onRevenue(metadata);
        }
    }
}
