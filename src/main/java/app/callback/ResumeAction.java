/*
 * Dispatch task that calls onResume on the listener given to apply; the constructor keeps none of
 * its arguments.
 */
package app.callback;

import dispatch.Dispatcher;

/**
 * 把事件转发给 AnalyticsListener
 */
public final class ResumeAction implements Dispatcher.DispatchTask
{

    @Override
    public final void apply(Object object)
    {
        ((AnalyticsListener) object).onResume();
    }

    public ResumeAction(AnalyticsListener.EventTime eventTime, long startTime)
    {
    }
}
