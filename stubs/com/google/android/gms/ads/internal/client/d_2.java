// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the creator of ad loader builders.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import com.google.android.gms.internal.ads.eb;
import com.google.android.gms.internal.ads.pc;

public class d_2 extends j_2 {
    public d_2(Context context, eb adapters) {
    }

    @Override
    public Object a() {
        return new pc();
    }

    @Override
    public Object b(k0_2 remoteCreator) {
        return null;
    }

    @Override
    public Object c() {
        return new pc();
    }
}
