/*
 * Reads the screen size class from the current resource configuration.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public class LayoutUtils {
    /**
     * True on large and extra-large screens.
     */
    public static boolean isLargeScreen(Context context) {
        // The mask keeps only the size bits, and only LARGE and XLARGE reach the threshold, so
        // small, normal and undefined sizes give false.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
