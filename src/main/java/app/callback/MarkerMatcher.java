package app.callback;

import codec.Codec;

import dispatch.DispatchContext;
import dispatch.Dispatcher;

/**
 * 匹配器
 */
public final class MarkerMatcher implements Dispatcher.DispatchMatcher, Codec.CodecListener
{
    public static final MarkerMatcher strictMatcher = new MarkerMatcher(0);
    public static final MarkerMatcher looseMatcher = new MarkerMatcher(1);

    /**
     * Checks for a COMM or MLLT four-character tag. With type 2, only the first three characters
     * must match.
     */
    @Override
    public boolean matchesMarker(int type, int a, int b, int c, int d)
    {
        // 匹配四字符标识 COMM 或 MLLT；type 为 2 时只比较前三个字符
        return (a == 'C' && b == 'O' && c == 'M' && (d == 'M' || type == 2)) ||
            (a == 'M' && b == 'L' && c == 'L' && (d == 'T' || type == 2));
    }

    /**
     * Binding only casts to PlayerView, so passing any other object throws.
     */
    @Override
    public void bind(Object object, DispatchContext dispatchContext)
    {
        PlayerView playerView = (PlayerView) object;
    }

    public MarkerMatcher(int l)
    {
    }
}
