// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the base of its parcelables.
package parcel;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
