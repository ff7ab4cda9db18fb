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
        String str = null;
        while (parcel.dataPosition() < endPos) {
            int type = parcel.readInt();
            if ((char) type != '\u000f') {
                ParcelReader.skipField(parcel, type);
            } else {
                str = ParcelReader.readString(parcel, type);
            }
        }
        ParcelReader.ensureAtEnd(parcel, endPos);
        return new LabelInfo(str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LabelInfo[size];
    }
}
