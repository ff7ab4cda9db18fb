package dialogs;

import android.app.Dialog;

/**
 * Answers the positive button of a {@link dialog.PlaylistDialog}.
 */
public interface ActionListener {
    /**
     * Receives the dialog itself, so the listener decides whether to dismiss it.
     */
    void onDialogPositive(Dialog dialog);
}
