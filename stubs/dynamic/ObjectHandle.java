// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: an object handed across a binder.
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectHandle extends IInterface {
    abstract class Stub extends android.os.Binder implements ObjectHandle {
        public static ObjectHandle fromBinder(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("dynamic.ObjectHandle");
            return local instanceof ObjectHandle ? (ObjectHandle) local : () -> binder;
        }

        protected Stub() {
            attachInterface(this, "dynamic.ObjectHandle");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
