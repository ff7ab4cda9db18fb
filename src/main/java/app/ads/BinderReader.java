package app.ads;

import android.os.Parcel;

import dynamic.ObjectHandle;

/**
 * Reads an {@link ObjectHandle} from a parcel and recycles the parcel.
 */
public final class BinderReader {
    public static ObjectHandle readBinder(Parcel parcel) {
        ObjectHandle readStrongBinder = ObjectHandle.Stub.fromBinder(parcel.readStrongBinder());
        // The parcel is recycled here, so callers must not use it afterwards.
        parcel.recycle();
        return readStrongBinder;
    }
}
