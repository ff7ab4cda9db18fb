/*
 * Dispatch task that calls onRefreshStart and then onRefreshEnd, in that order, on the listener
 * given to apply.
 */
package app.callback;

import dispatch.Dispatcher;

import com.google.android.exoplayer2.Player;

/**
 * 把事件转发给 AnalyticsListener
 */
public final class RefreshAction implements Dispatcher.DispatchTask
{

    @Override
    public final void apply(Object object)
    {
        AnalyticsListener listener = (AnalyticsListener) object;

        listener.onRefreshStart();
        listener.onRefreshEnd();
    }

    /**
     * None of the arguments are kept; every instance behaves alike.
     */
    public RefreshAction(AnalyticsListener.EventTime eventTime, int i, Player.PositionInfo oldPosition, Player.PositionInfo newPosition)
    {
    }
}
