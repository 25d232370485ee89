/*
 * Wraps a ProgressDialog made for the given activity. Because it is not cancelable, Back does not
 * close it, so every show needs a matching hide or dismiss; the two do the same thing.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A "Please wait..." spinner that can't be cancelled by the user.
 */
public class LoadingDialog {
    public ProgressDialog dialog;

    public LoadingDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
