package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import adapi.VideoOptions;

import parcel.ParcelableBase;
import parcelio.ParcelWriter;

/**
 * Parcelable class to carry the {@link VideoOptions} through Binder.
 */
public final class ControlFlags extends ParcelableBase {

    public static final Parcelable.Creator<ControlFlags> CREATOR = new ControlFlagsCreator();
    public final boolean startMuted;
    public final boolean clickToExpand;
    public final boolean customControls;

    public ControlFlags(VideoOptions videoOptions) {
        // The flags are primitive copies, so later changes to videoOptions are not seen.
        this(videoOptions.startMuted, videoOptions.clickToExpand, videoOptions.customControls);
    }

    public ControlFlags(boolean startMuted, boolean clickToExpand, boolean customControls) {
        this.startMuted = startMuted;
        this.clickToExpand = clickToExpand;
        this.customControls = customControls;
    }

    /**
     * Writes the flags as ints; each field header holds the size 4 in its upper half and the
     * field id in its lower half.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int n = ParcelWriter.beginObject(out, 20293);
        // 262146 is 4 << 16 | 2, so field ids start at 2. Booleans are written as the ints 1 or 0.
        out.writeInt(262146);
        out.writeInt(startMuted ? 1 : 0);
        // 262147 is 4 << 16 | 3: field 3 with size 4.
        out.writeInt(262147);
        out.writeInt(clickToExpand ? 1 : 0);
        // 262148 is 4 << 16 | 4: field 4 with size 4.
        out.writeInt(262148);
        out.writeInt(customControls ? 1 : 0);
        ParcelWriter.finishObject(out, n);
    }
}
