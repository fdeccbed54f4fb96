/*
 * Loads an image from a content Uri as a bitmap sized to fit the screen, and gives the external
 * pictures folder for the app. loadScaledBitmap first reads only the image bounds. It then works
 * out a target size that keeps the aspect ratio inside the screen, and asks calculateInSampleSize
 * for a decode factor so the full-size pixels are not decoded. The sampled bitmap is drawn onto a
 * canvas of the target size, rotated by its EXIF orientation, and passed through JPEG before it is
 * returned. A failed decode or an out-of-memory error gives null rather than an exception.
 */
package com.example.telepromter.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.vksoft.telepromter.video.captions.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

import unnamed.FileUtils;
import unnamed.ScreenUtils;

public class BitmapUtils {

    /**
     * Starts at 1 when the image fits both limits, otherwise at the smaller of the rounded height
     * and width ratios, then raises the factor one step at a time until the decoded pixel count is
     * at most twice the requested area. Example: 4000x3000 asked for 1000x750 gives ratios 4 and
     * 4, and 12,000,000/16 = 750,000 is under 1,500,000, so 4 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize;
        if (height <= reqHeight && width <= reqWidth) {
            inSampleSize = 1;
        } else {
            inSampleSize = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            if (inSampleSize >= widthRatio) {
                inSampleSize = widthRatio;
            }
        }

        float totalPixels = width * height;

        // Increase the sample size until the decoded pixel count fits within twice the requested area
        for (float maxPixels = reqWidth * reqHeight * 2; totalPixels / (inSampleSize * inSampleSize) > maxPixels; ++inSampleSize) {
        }

        return inSampleSize;
    }

    public static Bitmap loadScaledBitmap(Uri uri, Activity activity) throws IOException {
        float screenHeight = ScreenUtils.getScreenHeight(activity);
        float screenWidth = ScreenUtils.getScreenWidth(activity);
        ParcelFileDescriptor parcelDescriptor = activity.getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelDescriptor.getFileDescriptor();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; the same
        // descriptor is decoded again below with inSampleSize set.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        int targetHeight = options.outHeight;
        int targetWidth = options.outWidth;
        Bitmap scaledBitmap = null;
        Log.d("BitmapUtils", targetWidth + " " + targetHeight);
        float imageWidth = targetWidth;
        float imageHeight = targetHeight;
        float imageRatio = imageWidth / imageHeight;
        float screenRatio = screenWidth / screenHeight;
        // Fit the image inside the screen while keeping its aspect ratio
        if (imageHeight > screenHeight || imageWidth > screenWidth) {
            // An image already inside the screen keeps its own size. Example: with a 1080x1920
            // screen (ratio 0.5625) and a 3000x4000 image (ratio 0.75), the image is relatively
            // wider, so the width is pinned to 1080 and the height becomes 1080/3000*4000 = 1440.
            if (imageRatio < screenRatio) {
                targetWidth = (int) (screenHeight / imageHeight * imageWidth);
                targetHeight = (int) screenHeight;
            } else if (imageRatio > screenRatio) {
                targetHeight = (int) (screenWidth / imageWidth * imageHeight);
                targetWidth = (int) screenWidth;
            } else {
                targetHeight = (int) screenHeight;
                targetWidth = (int) screenWidth;
            }
        }

        // For the 1080x1440 target above, both ratios round to 3 and 12,000,000/9 is under
        // 3,110,400, so the sample size is 3.
        options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
        options.inJustDecodeBounds = false;
        options.inTempStorage = new byte[16384];

        Bitmap sourceBitmap = null;

        try {
            sourceBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // The descriptor is not needed after decoding; the EXIF step opens its own stream from the
        // Uri.
        parcelDescriptor.close();

        // A file that could not be decoded, or had no memory to decode into, gives null.
        if (sourceBitmap != null && targetWidth != 0 && targetHeight != 0) {
            try {
                scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }

            // After the real decode, outWidth and outHeight hold the sampled bitmap's size, so
            // these factors stretch it exactly to the target; drawing it centred and scaling about
            // the centre fills the canvas.
            float scaleX = (float) targetWidth / (float) options.outWidth;
            float scaleY = (float) targetHeight / (float) options.outHeight;
            float centerX = targetWidth / 2.0F;
            float centerY = targetHeight / 2.0F;
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(scaleX, scaleY, centerX, centerY);
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            // FILTER_BITMAP_FLAG smooths the scaled drawing.
            canvas.drawBitmap(sourceBitmap, centerX - sourceBitmap.getWidth() / 2.0F, centerY - sourceBitmap.getHeight() / 2.0F, new Paint(Paint.FILTER_BITMAP_FLAG));
            Matrix rotationMatrix = new Matrix();

            // Apply the EXIF orientation of the source image
            try (InputStream inputStream = activity.getContentResolver().openInputStream(uri)) {
                ExifInterface exif;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    exif = new ExifInterface(inputStream);
                } else {
                    // Before API 24 ExifInterface is built from a file path taken from the Uri;
                    // any failure is caught below and leaves the image unrotated.
                    String filePath = FileUtils.getPathFromUri(activity, uri);
                    exif = new ExifInterface(filePath);
                }

                // A missing tag yields ORIENTATION_UNDEFINED and leaves the identity matrix.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotationMatrix.postRotate(90.0F);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotationMatrix.postRotate(180.0F);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotationMatrix.postRotate(270.0F);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A 90 or 270 degree rotation swaps width and height; the identity matrix keeps the
            // scaled size.
            Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), rotationMatrix, true);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Encoding at quality 85 and decoding again means the returned bitmap carries JPEG
            // compression loss and is a separate object from rotatedBitmap.
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
            byte[] jpegBytes = outputStream.toByteArray();
            Bitmap resultBitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);

            Log.d("BitmapUtils", resultBitmap.getWidth() + " " + resultBitmap.getHeight());
            return resultBitmap;
        } else {
            return null;
        }
    }

    public static File getPicturesFolder(Context context) {
        // Builds external storage/Pictures/app name; mkdir creates only that last directory, and
        // the File is returned whether or not it exists afterwards.
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES + "/" + context.getString(R.string.app_name));
        if (!folder.exists()) {
            folder.mkdir();
        }

        return folder;
    }
}
