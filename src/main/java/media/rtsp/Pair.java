package media.rtsp;

import android.view.View;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class Pair {

    public final Object first, second;

    /**
     * kind is not stored; the list is passed through ImmutableList.copyOf before being kept.
     */
    public Pair(int kind, Object first, List list) {
        this.first = first;
        this.second = ImmutableList.copyOf(list);
    }

    /**
     * id is not stored; only the view and the string are kept.
     */
    public Pair(View view, int id, String second) {
        this.first = view;
        this.second = second;
    }
}
