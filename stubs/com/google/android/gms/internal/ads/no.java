// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: an immutable list of values; i is the empty one.
package com.google.android.gms.internal.ads;

import adcore.RegularValueList;
import adcore.ValueList;

public abstract class no {
    public static final ValueList i = RegularValueList.EMPTY;
}
