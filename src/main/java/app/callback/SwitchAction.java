package app.callback;

import dispatch.Dispatcher;

/**
 * 按 kind 把事件转发给 PlayerView
 */
public final class SwitchAction implements Dispatcher.DispatchTask {
    public final int kind;

    @Override
    public final void apply(Object object) {
        // 0 is play mode, 1 repeat, 2 shuffle, 3 playback state, 4 suppression and 5 session id.
        // Any other value, including negative ones, is reported as dropped frames.
        switch (kind) {
            case 1:
            {
                ((PlayerView) object).onRepeatModeChanged();
                break;
            }
            case 2:
            {
                ((PlayerView) object).onShuffleModeChanged();
                break;
            }
            case 3:
            {
                ((PlayerView) object).onPlaybackStateChanged();
                break;
            }
            case 4:
            {
                ((PlayerView) object).onPlaybackSuppressed();
                break;
            }
            case 5:
            {
                ((PlayerView) object).onSessionIdChanged();
                break;
            }
            case 0:
            {
                ((PlayerView) object).onPlayModeChanged();
                break;
            }
            default:
            {
                ((PlayerView) object).onFramesDropped();
                break;
            }
        }
    }

    public SwitchAction(PlayerView.PlayerViewTask viewTask, int kind) {
        this.kind = kind;
    }
}
