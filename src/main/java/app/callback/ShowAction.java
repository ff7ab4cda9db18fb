package app.callback;

import dispatch.Dispatcher;

import source.Source;
import source.SourceOptions;

/**
 * 按 kind 把事件转发给 PlayerView
 */
public final class ShowAction implements Dispatcher.DispatchTask {
    public final int kind;

    @Override
    public final void apply(Object object) {
        // 0 is load started and 1 is load completed. Any other value is taken as canceled, so a
        // new kind added here without its own case would be reported as a cancel.
        switch (this.kind) {
            case 1:
            {
                ((PlayerView) object).onLoadCompleted();
                return;
            }
            case 0:
            {
                ((PlayerView) object).onLoadStarted();
                return;
            }
            default: {
                ((PlayerView) object).onLoadCanceled();
                return;
            }
        }
    }

    public ShowAction(PlayerView.PlayerViewTask viewTask, Source source, SourceOptions options, int kind) {
        this.kind = kind;
    }
}
