/*
 * Listener that only dismisses. It serves both as a PlaylistDialog positive listener and as a
 * plain dialog button listener.
 */
package listeners;

import android.app.Dialog;
import android.content.DialogInterface;

import dialogs.ActionListener;

/**
 * A dialog button that only closes the dialog.
 */
public final class DialogDefaults implements ActionListener, DialogInterface.OnClickListener {

    /**
     * Holds no state, so one instance serves every dialog.
     */
    public static final DialogDefaults INSTANCE = new DialogDefaults();

    @Override
    public void onDialogPositive(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
