package app.callback;

import dispatch.Dispatcher;

import core.Sequence;

/**
 * 把事件转发给 PlayerView
 */
public final class RefreshAction implements Dispatcher.DispatchTask
{

    /**
     * Always calls onRefreshStart before onRefreshEnd. The constructor arguments are ignored.
     */
    @Override
    public final void apply(Object object)
    {
        PlayerView playerView = (PlayerView) object;

        playerView.onRefreshStart();
        playerView.onRefreshEnd();
    }

    public RefreshAction(PlayerView.PlayerViewTask viewTask, int i, Sequence.SequenceItem itemX, Sequence.SequenceItem itemY)
    {
    }
}
