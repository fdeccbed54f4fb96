package unnamed;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtils {

    /** Free space below this much (10 MB) is too little for a photo or a video. */
    private static final long MIN_FREE_BYTES = 10L * 1024 * 1024;

    public static boolean hasEnoughSpace() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() > MIN_FREE_BYTES;
    }
}
