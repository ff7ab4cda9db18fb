/*
 * Dispatch task that calls onLoadError on the object passed to apply. That object must be an
 * AnalyticsListener, or the cast throws ClassCastException.
 */
package app.callback;

import dispatch.Dispatcher;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

import java.io.IOException;

/**
 * 把事件转发给 AnalyticsListener
 */
public final class ErrorAction implements Dispatcher.DispatchTask {

    @Override
    public final  void apply(Object object) {
        AnalyticsListener listener = (AnalyticsListener) object;

        listener.onLoadError();
    }

    /**
     * Stores nothing, so every instance sends the same call whatever it was built with.
     */
    public ErrorAction(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException exception, boolean one) {
    }
}
