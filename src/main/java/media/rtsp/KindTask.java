/*
 * Wraps a Runnable with an int kind; run calls the target on the caller's thread, so target must
 * be non-null by then.
 */
package media.rtsp;

/**
 * Runs the target; every kind makes the same call.
 */
public final class KindTask implements Runnable {

    public final Runnable target;
    public final int kind;

    public KindTask(Runnable target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                target.run();
                break;
            default:
                target.run();
        }
    }
}
