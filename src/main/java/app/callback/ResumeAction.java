package app.callback;

import dispatch.Dispatcher;

/**
 * 把事件转发给 PlayerView
 */
public final class ResumeAction implements Dispatcher.DispatchTask
{

    /**
     * Forwards onResume only. The constructor arguments are not kept.
     */
    @Override
    public final void apply(Object object)
    {
        ((PlayerView) object).onResume();
    }

    public ResumeAction(PlayerView.PlayerViewTask viewTask, long startTime)
    {
    }
}
