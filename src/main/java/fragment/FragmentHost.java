package fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import util.Preconditions;

public abstract class FragmentHost<E> extends FragmentContainer {
    public final Activity activity;
    public final Context context;
    public final Handler handler;
    /**
     * Every host creates its own manager; managers are never shared.
     */
    public final FragmentManager fragmentManager = new FragmentManagerImpl();

    public FragmentHost(HostActivity activity) {
        // The no-argument Handler binds to the current thread's Looper, so the host must be built
        // on a thread that has one.
        this.handler = new Handler();
        this.activity = activity;
        // A null activity throws here, so activity and context are never null once construction
        // finishes.
        Preconditions.checkNotNull(activity, "context == null");
        this.context = activity;
    }

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public abstract LayoutInflater getLayoutInflater();

    public abstract E getHost();

    public abstract void invalidateOptionsMenu();

}
