/*
 * Rebuilds a SessionInfo from a parcel. It reads the object header for its end position, then
 * reads fields until that position. Each field header names one of code, message, domain, a nested
 * SessionInfo cause or a response binder. Fields absent from the parcel keep 0 or null.
 */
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
        int code = 0;
        String message = null;
        String domain = null;
        SessionInfo cause = null;
        IBinder responseInfo = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; ids outside 1 to
            // 5 are skipped, so unknown fields do not stop the read.
            switch ((char) header) {
                case 1:
                    code = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    message = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    domain = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    // The cause is parsed with SessionInfo.CREATOR, so nested causes are read
                    // recursively.
                    cause = ParcelReader.readParcelable(parcel, header, SessionInfo.CREATOR);
                    break;
                case 5:
                    responseInfo = ParcelReader.readBinder(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new SessionInfo(code, message, domain, cause, responseInfo);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionInfo[size];
    }
}
