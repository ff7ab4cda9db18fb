package app.callback;

import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

import dispatch.DispatchContext;
import dispatch.Dispatcher;

/**
 * 匹配器
 */
public final class MarkerMatcher implements Dispatcher.DispatchMatcher, Id3Decoder.FramePredicate
{
    public static final MarkerMatcher strictMatcher = new MarkerMatcher(0);
    public static final MarkerMatcher looseMatcher = new MarkerMatcher(1);

    /**
     * Checks for a COMM or MLLT four-character tag. With major version 2, only the first three
     * characters must match.
     */
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3)
    {
        // 匹配四字符标识 COMM 或 MLLT；majorVersion 为 2 时只比较前三个字符
        return (id0 == 'C' && id1 == 'O' && id2 == 'M' && (id3 == 'M' || majorVersion == 2)) ||
            (id0 == 'M' && id1 == 'L' && id2 == 'L' && (id3 == 'T' || majorVersion == 2));
    }

    /**
     * Binding only casts to AnalyticsListener, so passing any other object throws.
     */
    @Override
    public void bind(Object object, DispatchContext dispatchContext)
    {
        AnalyticsListener listener = (AnalyticsListener) object;
    }

    public MarkerMatcher(int l)
    {
    }
}
