package app.callback;

import android.util.SparseArray;

/**
 * The player's event times, by event code, for the listeners that a dispatch notifies.
 */
public class PlayerCallbacks {

    /**
     * SparseArray keys by int without boxing; a code never put reads as null.
     */
    public final SparseArray<AnalyticsListener.EventTime> eventTimes = new SparseArray<>();
}
