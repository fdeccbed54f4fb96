package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/** One "please wait" dialog at a time, shown over an activity until dismiss. */
public class ProgressHelper {

    private static ProgressDialog dialog;

    public static void show(Activity activity) {
        dismiss();
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
