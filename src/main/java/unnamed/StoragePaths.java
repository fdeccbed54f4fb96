/*
 * Builds the folder path for recorded videos: a folder named by the app_name string under the
 * shared Movies directory, created with any missing parents before its absolute path is returned.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.vksoft.telepromter.video.captions.R;

import java.io.File;

public class StoragePaths {
    /**
     * The Movies/&lt;app_name&gt; folder where videos are recorded, made if missing.
     */
    public static String getVideoDirectory(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                context.getString(R.string.app_name));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
