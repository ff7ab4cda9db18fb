package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import parcelio.ParcelWriter;

public final class VersionInfo extends ParcelableBase {

    public static final Parcelable.Creator<VersionInfo> CREATOR = new VersionInfoCreator();
    public final int major, minor;

    public VersionInfo(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    /**
     * Writes both values; each field header holds the size 4 in its upper half and the
     * field id in its lower half.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // n must be passed unchanged to finishObject to close this object.
        int n = ParcelWriter.beginObject(out, 20293);
        // 262145 is 4 << 16 | 1: field 1 with size 4. VersionInfoCreator reads field 1 as major.
        out.writeInt(262145);
        out.writeInt(major);
        // 262146 is 4 << 16 | 2: field 2, read back as minor.
        out.writeInt(262146);
        out.writeInt(minor);
        ParcelWriter.finishObject(out, n);
    }
}
