// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a type of the ad manager's interface.
package com.google.android.gms.ads.internal.client;

public interface r_2 {
}
