// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the ads signal flags.
package com.google.android.gms.internal.ads;

public class AdSignalFlags {
}
