package unnamed;

import android.app.Activity;

/**
 * Made by the splash screen as the app starts; the app gives it nothing more to do.
 */
public class InitHelper {
    public InitHelper(Activity activity) {
    }
}
