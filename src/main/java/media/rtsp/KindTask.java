package media.rtsp;

import com.google.android.exoplayer2.source.rtsp.i_2;

/**
 * Runs {@link i_2#b} with the target; every kind makes the same call.
 */
public final class KindTask implements Runnable {

    public final i_2 target;
    public final int kind;

    public KindTask(i_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads only the two final fields, so it can run on any thread that executes it.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                i_2.b(target);
                break;
            default:
                i_2.b(target);
        }
    }
}
