package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import parcelio.ParcelWriter;

public final class LabelInfo extends ParcelableBase {

    public static final Parcelable.Creator<LabelInfo> CREATOR = new LabelInfoCreator();
    public final String label;

    /**
     * This constructor always throws a NullPointerException; use the String form.
     */
    public LabelInfo() {
        throw null;
    }

    /**
     * Writes the label string to the parcel.
     * @param parcel The parcel to write to.
     * @param flags Additional flags about how the object should be written. Currently 0 and
     * {@link #PARCELABLE_WRITE_RETURN_VALUE} are supported.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int startPos = ParcelWriter.beginObject(parcel, 20293);
        // Field id 15 must match the id that LabelInfoCreator reads as the label.
        ParcelWriter.writeString(parcel, 15, label, false);
        ParcelWriter.finishObject(parcel, startPos);
    }

    /**
     * Create an instance using the supplied label string.
     */
    public LabelInfo(String label) {
        this.label = label;
    }
}
