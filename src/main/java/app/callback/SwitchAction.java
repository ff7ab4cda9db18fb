/*
 * Dispatch task that calls exactly one listener method chosen by kind. Kind 0 gives play mode, 1
 * repeat mode, 2 shuffle mode, 3 playback state, 4 playback suppressed and 5 session id. Any other
 * value, negative included, calls onFramesDropped.
 */
package app.callback;

import dispatch.Dispatcher;

/**
 * 按 kind 把事件转发给 AnalyticsListener
 */
public final class SwitchAction implements Dispatcher.DispatchTask {
    public final int kind;

    @Override
    public final void apply(Object object) {
        // Each case breaks after its single call, so no kind triggers more than one method.
        switch (kind) {
            case 1:
            {
                ((AnalyticsListener) object).onRepeatModeChanged();
                break;
            }
            case 2:
            {
                ((AnalyticsListener) object).onShuffleModeChanged();
                break;
            }
            case 3:
            {
                ((AnalyticsListener) object).onPlaybackStateChanged();
                break;
            }
            case 4:
            {
                ((AnalyticsListener) object).onPlaybackSuppressed();
                break;
            }
            case 5:
            {
                ((AnalyticsListener) object).onSessionIdChanged();
                break;
            }
            case 0:
            {
                ((AnalyticsListener) object).onPlayModeChanged();
                break;
            }
            default:
            {
                ((AnalyticsListener) object).onFramesDropped();
                break;
            }
        }
    }

    /**
     * Only kind is stored; the event time is not kept.
     */
    public SwitchAction(AnalyticsListener.EventTime eventTime, int kind) {
        this.kind = kind;
    }
}
