// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the ad loader builder that createAdLoader returns.
package com.google.android.gms.internal.ads;

public class AdLoaderBuilder {
}
