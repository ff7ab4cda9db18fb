/*
 * Dispatch task that maps kind to one load event on the listener: 0 calls onLoadStarted, 1 calls
 * onLoadCompleted and any other value calls onLoadCanceled.
 */
package app.callback;

import dispatch.Dispatcher;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

/**
 * 按 kind 把事件转发给 AnalyticsListener
 */
public final class ShowAction implements Dispatcher.DispatchTask {
    public final int kind;

    @Override
    public final void apply(Object object) {
        switch (this.kind) {
            case 1:
            {
                ((AnalyticsListener) object).onLoadCompleted();
                return;
            }
            case 0:
            {
                ((AnalyticsListener) object).onLoadStarted();
                return;
            }
            default: {
                ((AnalyticsListener) object).onLoadCanceled();
                return;
            }
        }
    }

    /**
     * Only kind is kept; the load info, media data and event time are not stored, so no listener
     * call receives them.
     */
    public ShowAction(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.kind = kind;
    }
}
