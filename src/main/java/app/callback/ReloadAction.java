/*
 * Dispatch task that makes a specific call followed by a summary call on the listener. Kind 0
 * calls onReloadPrimary and kind 1 calls onReloadSecondary, each followed by onReloaded. Kind 2
 * calls onUnloadPrimary, and any other kind calls onUnloadSecondary, each followed by onUnloaded.
 */
package app.callback;

import com.google.android.exoplayer2.decoder.DecoderCounters;

import dispatch.Dispatcher;

/**
 * 按 kind 把事件转发给 AnalyticsListener
 */
public final class ReloadAction implements Dispatcher.DispatchTask
{

    /**
     * Picks the pair in apply; any value outside 0 to 2, such as 3 or -1, gives the secondary
     * unload pair.
     */
    public final int kind;

    @Override
    public final void apply(Object object)
    {
        // In every branch the specific call comes before the summary call.
        switch (this.kind)
        {
            case 1:
            {
                AnalyticsListener listener = (AnalyticsListener) object;

                listener.onReloadSecondary();
                listener.onReloaded();

                return;
            }

            case 2:
            {
                AnalyticsListener listener = (AnalyticsListener) object;

                listener.onUnloadPrimary();
                listener.onUnloaded();
                return;
            }

            case 0:
            {
                AnalyticsListener listener = (AnalyticsListener) object;

                listener.onReloadPrimary();
                listener.onReloaded();

                return;
            }
            
            default:
            {
                AnalyticsListener listener = (AnalyticsListener) object;

                listener.onUnloadSecondary();
                listener.onUnloaded();
                return;
            }
        }
    }

    /**
     * Only kind is stored. The counters are not kept.
     */
    public ReloadAction(AnalyticsListener.EventTime eventTime, DecoderCounters counters, int kind)
    {
        this.kind = kind;
    }
}
