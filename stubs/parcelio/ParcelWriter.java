// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: writes its parcel format: an object, then fields, each with a header of id (low half) and size (high half, or 0xffff and the size in the next int).
package parcelio;

import android.os.Parcel;

public final class ParcelWriter {
    /**
     * @return the position after the header, to hand to finishObject
     */
    public static int beginObject(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                parcel.writeInt(id);
            }
            return;
        }
        int start = beginObject(parcel, id);
        parcel.writeString(value);
        finishObject(parcel, start);
    }
}
