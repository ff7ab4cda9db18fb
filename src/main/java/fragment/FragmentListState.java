/*
 * Carries a list of names alongside a list of fragment saved states through a parcel, writing the
 * names first and the records second and reading them back in that same order.
 */
package fragment;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Parcelable holder for a list of names and a list of saved records.
 */
@SuppressLint("BanParcelableUsage")
public class FragmentListState implements Parcelable {
    public final List<String> names;
    public final List<Fragment.SavedState> records;

    public FragmentListState(List<String> names, List<Fragment.SavedState> records) {
        this.names = names;
        this.records = records;
    }

    /**
     * Reads must keep writeToParcel's order: the string list first, then the typed list through
     * the saved state creator.
     */
    public FragmentListState(Parcel in) {
        this.names = in.createStringArrayList();
        this.records = in.createTypedArrayList(Fragment.SavedState.CREATOR);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.names);
        dest.writeTypedList(this.records);
    }

    public static final Creator<FragmentListState> CREATOR = new Creator<FragmentListState>() {
        @Override
        public FragmentListState createFromParcel(Parcel source) {
            return new FragmentListState(source);
        }

        @Override
        public FragmentListState[] newArray(int size) {
            return new FragmentListState[size];
        }
    };
}
