/*
 * Base that builds and owns a fragment controller for an activity, creating a handler on the
 * constructing thread and a library host callback whose hooks all forward to this class's abstract
 * methods. Subclasses supply the host object, the layout inflater, options-menu invalidation and
 * dumping, plus view lookup through the container base. The fragment manager is taken from the
 * controller once the controller exists.
 */
package fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.util.Preconditions;
import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class FragmentHost<E> extends FragmentContainer {
    public final Activity activity;
    public final Context context;
    public final Handler handler;
    public final FragmentManager fragmentManager;
    public final FragmentController controller;

    public FragmentHost(HostActivity activity) {
        // new Handler() binds to the current thread's looper, so the host must be built on a
        // thread that has one, usually the main thread.
        this.handler = new Handler();
        this.activity = activity;
        // A null activity throws here, before the controller is built.
        Preconditions.checkNotNull(activity, "context == null");
        this.context = activity;
        // The manager runs through the library's own host callback, which hands every question
        // on to this host.
        this.controller = FragmentController.createController(new FragmentHostCallback<E>(activity, handler, 0) {
            @Override
            public E onGetHost() {
                return getHost();
            }

            @Override
            public LayoutInflater onGetLayoutInflater() {
                return getLayoutInflater();
            }

            @Override
            public void onSupportInvalidateOptionsMenu() {
                invalidateOptionsMenu();
            }

            @Override
            public void onDump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
                dump(prefix, fd, writer, args);
            }

            @Override
            public View onFindViewById(int id) {
                return findViewById(id);
            }

            @Override
            public boolean onHasView() {
                return hasView();
            }
        });
        // Taken from the controller so both work on the same manager.
        this.fragmentManager = controller.getSupportFragmentManager();
    }

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public abstract LayoutInflater getLayoutInflater();

    public abstract E getHost();

    public abstract void invalidateOptionsMenu();

}
