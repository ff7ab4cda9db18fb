/*
 * Wraps a fragment host so its pending fragment transactions can be run right away.
 */
package fragment;

public class FragmentManagerHolder {
    public final FragmentHost<?> host;

    public FragmentManagerHolder(FragmentHost<?> host) {
        this.host = host;
    }

    public void execPendingActions() {
        this.host.fragmentManager.executePendingTransactions();
    }

}
