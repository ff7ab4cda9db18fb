package media.rtsp;

import android.view.View;

import com.google.android.exoplayer2.source.rtsp.m_2;

import collect.FrozenLists;

import java.util.List;

public final class Pair {

    public final Object first, second;

    /**
     * kind is not stored; the list is passed through FrozenLists.copyOf before being kept.
     */
    public Pair(int kind, m_2 first, List list) {
        this.first = first;
        this.second = FrozenLists.copyOf(list);
    }

    /**
     * id is not stored; only the view and the string are kept.
     */
    public Pair(View view, int id, String second) {
        this.first = view;
        this.second = second;
    }
}
