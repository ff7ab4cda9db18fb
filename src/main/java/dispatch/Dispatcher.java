package dispatch;

/**
 * Sends player events to listeners.
 */
public final class Dispatcher {

    /**
     * Only holds the two callback types and is never instantiated.
     */
    private Dispatcher() {
    }

    /**
     * One event, applied to one listener.
     */
    public interface DispatchTask {
        void apply(Object listener);
    }

    /**
     * Runs once a set of events has been sent, with the codes of those events.
     */
    public interface DispatchMatcher {
        /**
         * The events hold the codes in the order they were sent.
         */
        void bind(Object listener, DispatchContext events);
    }
}
