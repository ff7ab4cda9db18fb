package app.callback;

import dispatch.Dispatcher;

/**
 * 按 kind 把事件转发给 PlayerView
 */
public final class StateAction implements Dispatcher.DispatchTask {

    public final int kind;

    @Override
    public final void apply(Object object) {
        // 1 runs updating then updated, 2 enables, 3 disables and 0 reports a state change. Any
        // other value resets the buttons.
        switch (this.kind) {
            case 1: {
                PlayerView playerView = (PlayerView) object;

                playerView.onButtonsUpdating();
                playerView.onButtonsUpdated();
                return;
            }
            case 2:
            {
                ((PlayerView) object).onButtonEnabled();
                return;
            }
            case 3:
            {
                ((PlayerView) object).onButtonDisabled();
                return;
            }
            case 0:
            {
                ((PlayerView) object).onButtonStateChanged();
                return;
            }
            default: {
                ((PlayerView) object).onButtonReset();
                return;
            }
        }
    }

    /**
     * Only kind is kept. The int i is ignored.
     */
    public StateAction(PlayerView.PlayerViewTask viewTask, int i, int kind) {
        this.kind = kind;
    }
}
