/*
 * Dispatch task that forwards a button event chosen by kind. Kind 0 calls onButtonStateChanged,
 * and kind 1 calls onButtonsUpdating followed by onButtonsUpdated. Kinds 2 and 3 call
 * onButtonEnabled and onButtonDisabled, and any other value calls onButtonReset.
 */
package app.callback;

import dispatch.Dispatcher;

/**
 * 按 kind 把事件转发给 AnalyticsListener
 */
public final class StateAction implements Dispatcher.DispatchTask {

    public final int kind;

    @Override
    public final void apply(Object object) {
        switch (this.kind) {
            case 1: {
                AnalyticsListener listener = (AnalyticsListener) object;

                // Kind 1 is the only branch with two calls, always in this order.
                listener.onButtonsUpdating();
                listener.onButtonsUpdated();
                return;
            }
            case 2:
            {
                ((AnalyticsListener) object).onButtonEnabled();
                return;
            }
            case 3:
            {
                ((AnalyticsListener) object).onButtonDisabled();
                return;
            }
            case 0:
            {
                ((AnalyticsListener) object).onButtonStateChanged();
                return;
            }
            default: {
                ((AnalyticsListener) object).onButtonReset();
                return;
            }
        }
    }

    /**
     * The int i is not kept; only kind decides the call. For example, kind 7 reaches
     * onButtonReset.
     */
    public StateAction(AnalyticsListener.EventTime eventTime, int i, int kind) {
        this.kind = kind;
    }
}
