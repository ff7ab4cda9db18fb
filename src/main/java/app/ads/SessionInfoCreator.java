package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/**
 * Creator to parse {@link SessionInfo} objects.
 */
public final class SessionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Fields missing from the parcel keep these defaults of 0 and null.
        int code = 0;
        String datePublished = null;
        String description = null;
        SessionInfo cause = null;
        IBinder unicorn = null;
        // Fields may come in any order. Unknown ids are skipped, so parcels with extra fields
        // still parse.
        while (parcel.dataPosition() < end) {
            int type = parcel.readInt();
            // The field id is the lower 16 bits of the header, hence the char cast.
            switch ((char) type) {
                case 1:
                    code = ParcelReader.readInt(parcel, type);
                    break;
                case 2:
                    datePublished = ParcelReader.readString(parcel, type);
                    break;
                case 3:
                    description = ParcelReader.readString(parcel, type);
                    break;
                case 4:
                    // cause is itself a SessionInfo and is read with the same creator.
                    cause = ParcelReader.readParcelable(parcel, type, SessionInfo.CREATOR);
                    break;
                case 5:
                    unicorn = ParcelReader.readBinder(parcel, type);
                    break;
                default:
                    ParcelReader.skipField(parcel, type);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new SessionInfo(code, datePublished, description, cause, unicorn);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionInfo[size];
    }
}
