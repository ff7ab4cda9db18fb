// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a request setting.
package com.google.android.gms.internal.ads;

public interface fl {
}
