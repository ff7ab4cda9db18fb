/*
 * Dispatch task that calls onShown or onHidden, depending on which constructor built it. The
 * choice rests on parameter order, not on any value passed.
 */
package app.callback;

import dispatch.Dispatcher;

/**
 * 按 kind 把事件转发给 AnalyticsListener
 */
public final class ToggleAction implements Dispatcher.DispatchTask {

    public final int kind;

    @Override
    public final void apply(Object object) {
        switch (this.kind) {
            case 1: {
                ((AnalyticsListener) object).onHidden();
                return;
            }

            default: {
                ((AnalyticsListener) object).onShown();
                return;
            }
        }
    }

    /**
     * The (int, long) order fixes kind 0, so apply calls onShown.
     */
    public ToggleAction(AnalyticsListener.EventTime eventTime, int value, long activeTime) {
        this.kind = 0;
    }

    /**
     * The (long, int) order fixes kind 1, so apply calls onHidden.
     */
    public ToggleAction(AnalyticsListener.EventTime eventTime, long activeTime, int value) {
        this.kind = 1;
    }
}
