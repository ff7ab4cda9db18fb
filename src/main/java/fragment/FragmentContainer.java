package fragment;

import android.view.View;

/** Base for containers that can look up views by id. */
public abstract class FragmentContainer {

    /**
     * Finds a view by its id.
     */
    public abstract View findViewById(int id);

    /**
     * Tells whether this container has views.
     */
    public abstract boolean hasView();

}
