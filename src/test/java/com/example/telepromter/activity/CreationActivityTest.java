package com.example.telepromter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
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
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.emptyView.getVisibility());
        assertEquals(View.GONE, activity.binding.recyclerView.getVisibility());
    }

    @Test
    public void deleteAsksAndOnlyYesDeletes() throws Exception {
        File dir = new File(StoragePaths.getVideoDirectory(RuntimeEnvironment.getApplication()));
        File older = new File(dir, "a.mp4");
        File newer = new File(dir, "b.mp4");
        assertTrue(older.createNewFile() && newer.createNewFile());
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        // The media scanner lists a recorded video; Robolectric's MediaStore refuses a raw path.
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, "b.mp4");
        row.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/" + dir.getName());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(newer, older), activity.files);
        assertEquals(View.GONE, activity.binding.emptyView.getVisibility());

        clickDeleteThen(activity, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        assertEquals(2, activity.files.size());

        clickDeleteThen(activity, DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(Arrays.asList(older), activity.files);
        assertEquals(1, activity.binding.recyclerView.getAdapter().getItemCount());
    }

    private static void clickDeleteThen(CreationActivity activity, int button) {
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(com.vksoft.telepromter.video.captions.R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
