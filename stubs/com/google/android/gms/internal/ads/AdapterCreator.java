// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the adapter creator handed to ad loaders.
package com.google.android.gms.internal.ads;

public interface AdapterCreator {
}
