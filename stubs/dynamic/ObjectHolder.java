// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: holds an object to hand across a binder in this process.
package dynamic;

public class ObjectHolder<T> extends ObjectHandle.Stub {
    public final T object;

    public ObjectHolder(T object) {
        this.object = object;
    }
}
