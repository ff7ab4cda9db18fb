package app.callback;

import android.util.SparseArray;

/**
 * A listener of the player's analytics events: each action of this package calls one of these.
 */
public interface AnalyticsListener {

    /**
     * When and in which playback window an event happened.
     */
    final class EventTime {
    }

    void onButtonDisabled();

    void onButtonEnabled();

    void onButtonReset();

    void onButtonStateChanged();

    void onButtonsUpdated();

    void onButtonsUpdating();

    void onClearEnd();

    void onClearStart();

    void onFramesDropped();

    void onHidden();

    /**
     * Receives event times in a SparseArray keyed by int, the same type as
     * PlayerCallbacks.eventTimes. A key with no entry reads back as null from get.
     */
    void onItemsBound(SparseArray<EventTime> tasks);

    void onItemsChanged();

    void onLoadCanceled();

    void onLoadCompleted();

    void onLoadError();

    void onLoadStarted();

    void onPayloadChanged();

    void onPlayModeChanged();

    void onPlaybackStateChanged();

    void onPlaybackSuppressed();

    void onRefreshEnd();

    void onRefreshStart();

    void onReloadPrimary();

    void onReloadSecondary();

    void onReloaded();

    void onRepeatModeChanged();

    void onResume();

    void onSessionIdChanged();

    void onShown();

    void onShuffleModeChanged();

    void onSourceOptionsChanged();

    void onStepChanged();

    void onTracksChanged();

    void onUnloadPrimary();

    void onUnloadSecondary();

    void onUnloaded();
}
