// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: an immutable list of values in the SDK's media code.
package adcore;

import com.google.android.gms.internal.ads.no;

public abstract class ValueList extends no {
}
