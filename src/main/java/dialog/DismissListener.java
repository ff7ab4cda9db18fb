/*
 * Click listener that dismisses the dialog it was built with, whichever view was clicked.
 */
package dialog;

import android.app.Dialog;
import android.view.View;

/**
 * A button that closes its dialog.
 */
public final class DismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
