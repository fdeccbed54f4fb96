package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.util.Log;

import com.example.telepromter.utils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileStorage {

    /** Saves the bitmap as a JPEG in the app's Pictures folder, shows it to the gallery, returns its path. */
    public static String saveBitmap(Context context, String name, Bitmap bitmap) {
        File file = new File(BitmapUtils.getPicturesFolder(context), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.d("FileStorage", "saveBitmap: " + e.getMessage());
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        return file.getPath();
    }

    /** Creates an empty file of this name in the app's video folder for a recording; returns its path. */
    public static String createVideoFile(Context context, String name) {
        File file = new File(StoragePaths.getVideoDirectory(context), name);
        try {
            file.createNewFile();
        } catch (IOException e) {
            Log.d("FileStorage", "createVideoFile: " + e.getMessage());
        }
        return file.getPath();
    }
}
