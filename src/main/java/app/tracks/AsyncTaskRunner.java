package app.tracks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import db.Logger;

/**
 * Runs the loaders of this package one after another on a background thread and hands each result
 * back on the main thread. A loader that throws hands back null.
 */
public class AsyncTaskRunner<T> {

    /**
     * One thread shared by every runner, so loaders run one at a time in submission order, and a
     * slow loader delays all later ones.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Callback<T> {
        /**
         * Runs on the calling thread before the loader starts.
         */
        void onPreExecute();

        /**
         * Runs on the main thread with the loader's result.
         */
        void onPostExecute(T result);
    }

    public void execute(Callable<T> callable, Callback<T> callback) {
        callback.onPreExecute();
        EXECUTOR.execute(() -> {
            T result = null;
            try {
                result = callable.call();
            } catch (Exception e) {
                Logger.log(e.toString());
            }
            // A final copy, because the lambda below needs an effectively final value.
            T loaded = result;
            MAIN.post(() -> callback.onPostExecute(loaded));
        });
    }
}
