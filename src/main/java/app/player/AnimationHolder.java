/*
 * Holds a single lazily created AnimationHolder for the whole process, whose animator field any
 * caller can read or replace.
 */
package app.player;

import android.animation.ObjectAnimator;

public class AnimationHolder {

    public static volatile AnimationHolder instance;
    public ObjectAnimator animator;

    public static AnimationHolder getInstance() {
        AnimationHolder localInstance = instance;
        if (localInstance == null) {
            // Double-checked locking on the PlaybackManager class object. The volatile field makes
            // a fully built instance visible to threads that skip the lock.
            synchronized (PlaybackManager.class) {
                localInstance = instance;
                if (localInstance == null) {

                    instance = localInstance = new AnimationHolder();
                }
            }
        }
        return localInstance;
    }
}
