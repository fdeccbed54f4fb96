package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class InsetsHelper {
    /**
     * Pads the top of the toolbar by the status bar's height, so its content sits below the bar.
     */
    public static void apply(Activity activity, View toolbar) {
        int left = toolbar.getPaddingLeft();
        int top = toolbar.getPaddingTop();
        int right = toolbar.getPaddingRight();
        int bottom = toolbar.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> {
            int statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(left, top + statusBar, right, bottom);
            return insets;
        });
    }
}
