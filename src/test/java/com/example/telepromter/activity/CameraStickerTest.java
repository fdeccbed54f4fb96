/*
 * Tests the camera screen's image stickers from gallery pick to delete. A small content provider
 * serves the picked file. pick clicks btnGallery and answers its ACTION_PICK, and image writes a
 * 40x30 red PNG to pick. The first test checks which Uris become stickers and which only produce
 * the no_image toast. The second drives the edit bar's zoom and transparency sliders, hides and
 * shows the bar by taps, drags a sticker to the edge and deletes it.
 */
package com.example.telepromter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.telepromter.googlead.AppOpenManager;
import com.example.telepromter.stickerview.StickerView;
import com.vksoft.telepromter.video.captions.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import unnamed.ActivityCameraBinding;
import unnamed.Sticker;

@RunWith(RobolectricTestRunner.class)
public class CameraStickerTest {

    /** btnGallery sets this static flag; it would skip the next test's first app-open ad. */
    @After
    public void tearDown() {
        AppOpenManager.skipNextAd = false;
    }

    /** A gallery provider that gives the file path in MediaStore's _data column, unless ?nopath. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            // The cursor always has one row. With the nopath parameter its _data is null, so the
            // image still opens through openFile but no file path comes back.
            c.addRow(new Object[]{u.getQueryParameter("nopath") == null ? u.getPath() : null});
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri u, String mode)
                throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(u.getPath()),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri u) { return "image/png"; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Clicks btnGallery and answers its ACTION_PICK with the Uri. */
    static void pick(CameraActivity activity, Uri uri) {
        activity.binding.btnGallery.performClick();
        // The click is expected to start an activity for a result. Its intent is taken back so the
        // reply below matches the request code.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // RESULT_OK with the Uri as data reaches the activity the way a real gallery choice would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    static File image(CameraActivity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "red.png");
        // A width of 40 makes the zoom checks easy to read, since each expected width is 40 times
        // the zoom.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFF0000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void galleryImagesBecomeStickersAndUrisWithoutAFileToast() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        CameraActivity activity = CameraTestSupport.start();
        StickerView stickers = activity.binding.stickerView;
        File file = image(activity);

        // The provider's query returns the file path for this Uri, so this pick adds the first
        // sticker.
        pick(activity, Uri.parse("content://test.gallery" + file.getPath()));
        assertEquals(1, stickers.stickers.size());
        assertEquals(40, stickers.getCurrentSticker().getDrawable().getIntrinsicWidth());
        assertEquals(activity.stickerBitmaps.get(0), activity.originalBitmap);
        assertEquals(View.VISIBLE, activity.binding.lBottomEdit.getVisibility());

        pick(activity, Uri.fromFile(file));
        assertEquals(2, stickers.stickers.size());
        // The newest sticker becomes the current one, at index 1 in the view's list.
        assertEquals(1, stickers.getStickerIndex(stickers.getCurrentSticker().getDrawable()));

        // The image loads, but with no file path behind the Uri it is not added.
        pick(activity, Uri.parse("content://test.gallery" + file.getPath() + "?nopath=1"));
        assertEquals(2, stickers.stickers.size());
        assertEquals(activity.getString(R.string.no_image), ShadowToast.getTextOfLatestToast());

        // Neither a missing file nor one that is no image becomes a sticker; as on a device, the
        // decoder gives no bitmap for data that is no image.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Clearing earlier toasts makes the next check see only the toast caused by the missing
        // file.
        ShadowToast.reset();
        pick(activity, Uri.fromFile(new File(activity.getCacheDir(), "gone.png")));
        assertEquals(activity.getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
        File text = new File(activity.getCacheDir(), "notes.png");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("no image".getBytes());
        }
        pick(activity, Uri.fromFile(text));
        // Neither failed pick added anything: the view's stickers and stickerBitmaps both still
        // hold two.
        assertEquals(2, stickers.stickers.size());
        assertEquals(2, activity.stickerBitmaps.size());
    }

    /**
     * Sends one event through dispatchTouchEvent, so the view's own touch handling sees it as it
     * would a touch on the screen.
     */
    static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void editBarZoomsFadesMovesAndDeletesTheSticker() throws Exception {
        CameraActivity activity = CameraTestSupport.start();
        ActivityCameraBinding b = activity.binding;
        // With no sticker (and no bitmap) the zoom slider only sets zoomScale.
        b.skImageContrast.setProgress(30);
        // The zoom values here fit 1 + progress / 20: progress 30 gives 1 + 1.5 = 2.5.
        assertEquals(2.5f, activity.zoomScale, 0f);
        pick(activity, Uri.fromFile(image(activity)));
        Sticker sticker = b.stickerView.getCurrentSticker();

        // Zoom 3.5 (progress 50) then 1.5 (progress 10): each from the unzoomed 40x30 image.
        b.skImageContrast.setProgress(50);
        // Progress 50 gives a zoom of 3.5, and 40 x 3.5 = 140 pixels wide.
        assertEquals(140, sticker.getDrawable().getIntrinsicWidth());
        b.skImageTransparency.setProgress(54);
        // The transparency slider runs inverted: progress 54 gives alpha 255 - 54 = 201.
        assertEquals(201, sticker.getDrawable().getAlpha());
        b.skImageContrast.setProgress(10);
        // Zoom 1.5 is applied to the 40-pixel original, giving 60, not to the 140 already shown,
        // which would give 210.
        assertEquals(60, sticker.getDrawable().getIntrinsicWidth());
        // The alpha set earlier survives the zoom change.
        assertEquals(201, sticker.getDrawable().getAlpha());

        // A tap on the camera hides the bar; a tap on the sticker brings it back with its alpha.
        b.lCameraView.performClick();
        assertEquals(View.GONE, b.lBottomEdit.getVisibility());
        // The alpha is changed on the sticker itself, so the slider can only pick it up when the
        // bar comes back.
        sticker.setAlpha(100);
        RectF bound = sticker.getMappedBound();
        touch(b.stickerView, MotionEvent.ACTION_DOWN, bound.centerX(), bound.centerY());
        touch(b.stickerView, MotionEvent.ACTION_UP, bound.centerX(), bound.centerY());
        assertEquals(View.VISIBLE, b.lBottomEdit.getVisibility());
        // The bar reads the alpha back through the same inversion: 255 - 100 = 155.
        assertEquals(155, b.skImageTransparency.getProgress());

        // A drag far to the right stops at the view's edge.
        touch(b.stickerView, MotionEvent.ACTION_DOWN, bound.centerX(), bound.centerY());
        touch(b.stickerView, MotionEvent.ACTION_MOVE, bound.centerX() + 5000, bound.centerY());
        touch(b.stickerView, MotionEvent.ACTION_UP, bound.centerX() + 5000, bound.centerY());
        // The mapped right edge equals the view's width to within half a pixel, so the 5000-pixel
        // move stopped at the edge.
        assertEquals(b.stickerView.getWidth(), sticker.getMappedBound().right, 0.5f);

        b.btnDelete.performClick();
        // Delete removes the sticker from both the view and stickerBitmaps, clears the current
        // sticker and hides the bar.
        assertTrue(b.stickerView.stickers.isEmpty());
        assertTrue(activity.stickerBitmaps.isEmpty());
        assertEquals(View.GONE, b.lBottomEdit.getVisibility());
        assertNull(b.stickerView.getCurrentSticker());
    }
}
