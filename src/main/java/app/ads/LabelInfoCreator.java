package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class LabelInfoCreator implements Parcelable.Creator {
    /*
     * @param parcel the source parcel
     * @return a new instance
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPos = ParcelReader.readHeader(parcel);
        String label = null;
        while (parcel.dataPosition() < endPos) {
            int header = parcel.readInt();
            if ((char) header != '\u000f') {
                ParcelReader.skipField(parcel, header);
            } else {
                label = ParcelReader.readString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, endPos);
        return new LabelInfo(label);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LabelInfo[size];
    }
}
