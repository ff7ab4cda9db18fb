package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class VersionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPos = ParcelReader.readHeader(parcel);
        int major = 0;
        int minor = 0;
        while (parcel.dataPosition() < endPos) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    major = ParcelReader.readInt(parcel, header);
                    break;
                case '\u0002':
                    minor = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, endPos);
        return new VersionInfo(major, minor);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VersionInfo[size];
    }
}
