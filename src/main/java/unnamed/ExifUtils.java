package unnamed;

import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class ExifUtils {

    /** The EXIF orientation of a JPEG, or ORIENTATION_UNDEFINED (0) when it cannot be read. */
    public static int readOrientation(byte[] jpeg) {
        try {
            return new ExifInterface(new ByteArrayInputStream(jpeg)).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            Log.d("ExifUtils", "readOrientation: " + e.getMessage());
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
    }

    /** Degrees to turn an image with this EXIF orientation: 6 -> 90, 3 -> 180, 8 -> 270. */
    public static int toRotation(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
