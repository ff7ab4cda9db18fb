// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: reads ControlFlags back from a parcel.
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public class ControlFlagsCreator implements Parcelable.Creator<ControlFlags> {
    @Override
    public ControlFlags createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        boolean[] flags = new boolean[5];
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = (char) header;
            if (id >= 2 && id <= 4) {
                flags[id] = ParcelReader.readInt(parcel, header) != 0;
            } else {
                ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ControlFlags(flags[2], flags[3], flags[4]);
    }

    @Override
    public ControlFlags[] newArray(int size) {
        return new ControlFlags[size];
    }
}
