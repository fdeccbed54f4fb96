/*
 * Tests the saved-videos screen. An empty folder shows the empty view, and a folder with two files
 * lists them newest first. A file is deleted only through the confirmation dialog's positive
 * button. A stub MediaStore provider is registered before the activity is built, and
 * clickDeleteThen taps a row's delete icon, answers the dialog and idles the looper.
 */
package com.example.telepromter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.ContentProvider;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

import unnamed.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {
    @Test
    public void emptyFolderShowsEmptyView() {
        // No videos were created in this test, so the list stays hidden behind the empty view.
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.emptyView.getVisibility());
        assertEquals(View.GONE, activity.binding.recyclerView.getVisibility());
    }

    @Test
    public void deleteAsksAndOnlyYesDeletes() throws Exception {
        // Files are made in the same directory the activity reads through StoragePaths.
        File dir = new File(StoragePaths.getVideoDirectory(RuntimeEnvironment.getApplication()));
        File older = new File(dir, "a.mp4");
        File newer = new File(dir, "b.mp4");
        assertTrue(older.createNewFile() && newer.createNewFile());
        // Modification times of 1,000,000 and 2,000,000 ms put b.mp4 before a.mp4, since the list
        // is sorted newest first.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        // Registered under MediaStore's authority before the activity starts, so the activity's
        // MediaStore calls reach the stub.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        // Idling runs any work posted to the main looper before the file list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(newer, older), activity.files);
        assertEquals(View.GONE, activity.binding.emptyView.getVisibility());

        // The negative button closes the dialog but keeps the file and both rows.
        clickDeleteThen(activity, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        assertEquals(2, activity.files.size());

        // Only the positive button deletes newer from disk and drops it from both files and the
        // adapter, leaving older alone.
        clickDeleteThen(activity, DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(Arrays.asList(older), activity.files);
        assertEquals(1, activity.binding.recyclerView.getAdapter().getItemCount());
    }

    /** Takes a video's path as a device's MediaStore does; Robolectric's own refuses it. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        /**
         * Any insert succeeds and returns a child URI with id 1.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
        /**
         * Any delete reports one row removed.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return 1; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }

    /**
     * Taps the delete icon of row 0, the newest file, answers with the given button, and checks
     * that the dialog has closed.
     */
    private static void clickDeleteThen(CreationActivity activity, int button) {
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(com.vksoft.telepromter.video.captions.R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
