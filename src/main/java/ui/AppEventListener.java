package ui;

import events.Event;
import events.EventCallback;

public final class AppEventListener implements EventCallback {
    public static final AppEventListener INSTANCE = new AppEventListener();

    @Override // events.EventCallback
    public final void onEvent(Event event) {
        // The event is not used.
    }
}
