// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a listener type of the ad manager.
package com.google.android.gms.internal.ads;

public interface v5_2 {
}
