package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class VersionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPos = ParcelReader.readHeader(parcel);
        int dataPosition = 0;
        int app = 0;
        while (parcel.dataPosition() < endPos) {
            int type = parcel.readInt();
            switch ((char) type) {
                case '\u0001':
                    dataPosition = ParcelReader.readInt(parcel, type);
                    break;
                case '\u0002':
                    app = ParcelReader.readInt(parcel, type);
                    break;
                default:
                    ParcelReader.skipField(parcel, type);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, endPos);
        return new VersionInfo(dataPosition, app);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VersionInfo[size];
    }
}
