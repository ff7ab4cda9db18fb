/*
 * Dispatch task that calls onClearStart on the listener when kind is 0, and onClearEnd for any
 * other value, negative ones included.
 */
package app.callback;

import dispatch.Dispatcher;

/**
 * 按 kind 把事件转发给 AnalyticsListener
 */
public final class ClearAction implements Dispatcher.DispatchTask {

    public final int kind;

    @Override
    public final void apply(Object object) {
        switch (this.kind) {
            case 0: {
                ((AnalyticsListener) object).onClearStart();
                return;
            }

            default: {
                ((AnalyticsListener) object).onClearEnd();
                return;
            }
        }
    }

    /**
     * Only kind is kept; the event time, value and both times are not stored.
     */
    public ClearAction(AnalyticsListener.EventTime eventTime, int value, long startTime, long endTime, int kind) {
        this.kind = kind;
    }
}
