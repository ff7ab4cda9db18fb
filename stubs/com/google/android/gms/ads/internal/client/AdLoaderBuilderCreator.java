// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the creator of ad loader builders.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdLoaderBuilder;

public class AdLoaderBuilderCreator extends ClientObjectCreator {
    public AdLoaderBuilderCreator(Context context, AdapterCreator adapters) {
    }

    @Override
    public Object createFallback() {
        return new AdLoaderBuilder();
    }

    @Override
    public Object createRemote(AdManagerCreatorInterface remoteCreator) {
        return null;
    }

    @Override
    public Object createLocal() {
        return new AdLoaderBuilder();
    }
}
