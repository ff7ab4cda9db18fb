package app.callback;

import descriptor.Descriptor;

import dispatch.Dispatcher;

/**
 * 按 kind 把事件转发给 PlayerView
 */
public final class ReloadAction implements Dispatcher.DispatchTask
{

    public final int kind;

    @Override
    public final void apply(Object object)
    {
        // Each branch calls its specific hook before the shared one: reload primary for 0, reload
        // secondary for 1, unload primary for 2, and unload secondary for any other value.
        // onReloaded or onUnloaded therefore always runs second.
        switch (this.kind)
        {
            case 1:
            {
                PlayerView playerView = (PlayerView) object;

                playerView.onReloadSecondary();
                playerView.onReloaded();

                return;
            }

            case 2:
            {
                PlayerView playerView = (PlayerView) object;

                playerView.onUnloadPrimary();
                playerView.onUnloaded();
                return;
            }

            case 0:
            {
                PlayerView playerView = (PlayerView) object;

                playerView.onReloadPrimary();
                playerView.onReloaded();

                return;
            }
            
            default:
            {
                PlayerView playerView = (PlayerView) object;

                playerView.onUnloadSecondary();
                playerView.onUnloaded();
                return;
            }
        }
    }

    /**
     * Only kind is stored. The descriptor is not kept.
     */
    public ReloadAction(PlayerView.PlayerViewTask viewTask, Descriptor descriptor, int kind)
    {
        this.kind = kind;
    }
}
