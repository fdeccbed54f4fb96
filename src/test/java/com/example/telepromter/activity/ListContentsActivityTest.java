/*
 * Tests the script list screen. save() fills the new-script editor and presses Save, and
 * tapFirst() clicks row 0. A saved script is listed and starts the camera with its text, while a
 * blank script is refused with an error and no provider row. When the camera opens the list for a
 * result, picking a script finishes the list with RESULT_OK, and the camera shows that text.
 */
package com.example.telepromter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.telepromter.sript.ScriptContract;
import com.vksoft.telepromter.video.captions.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ListContentsActivityTest {

    /** Writes a script in the list's editor and presses Save; returns the editor. */
    static AlertDialog save(ListContentsActivity list, String title, String text) {
        list.findViewById(R.id.btn_new_script).performClick();
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.edt_title)).setText(title);
        ((EditText) editor.findViewById(R.id.edt_script)).setText(text);
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the Save click posted, so the list holds the new row before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    static View tapFirst(ListContentsActivity list) {
        ListView view = list.findViewById(R.id.list_scripts);
        View row = view.getChildAt(0);
        // The adapter's id for position 0 is passed, so the click listener gets the arguments a
        // real tap would give.
        view.performItemClick(row, 0, view.getItemIdAtPosition(0));
        return row;
    }

    @Test
    public void savedScriptIsListedAndOpensTheCamera() {
        ListContentsActivity list = Robolectric.buildActivity(ListContentsActivity.class).setup().get();
        // A valid save closes the editor; save() returns the editor so callers can check that.
        assertFalse(save(list, "Intro", "Hello, everyone").isShowing());

        View row = tapFirst(list);
        assertEquals("Intro", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Hello, everyone", ((TextView) row.findViewById(R.id.txt_contents)).getText().toString());
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Hello, everyone", started.getStringExtra("extra_text_show"));
    }

    @Test
    public void emptyScriptIsNotSaved() {
        ListContentsActivity list = Robolectric.buildActivity(ListContentsActivity.class).setup().get();
        // A single space counts as empty: the editor stays open with the empty_script error on the
        // script field.
        AlertDialog editor = save(list, "Intro", " ");

        assertTrue(editor.isShowing());
        assertEquals(list.getString(R.string.empty_script),
                ((EditText) editor.findViewById(R.id.edt_script)).getError().toString());
        // The provider must hold no rows, showing the rejected script was never inserted.
        try (Cursor scripts = list.getContentResolver()
                .query(ScriptContract.ScriptUris.teleprompterUri, null, null, null, null)) {
            assertEquals(0, scripts.getCount());
        }
    }

    @Test
    public void scriptPickedFromTheCameraScrollsThere() {
        CameraActivity camera = CameraTestSupport.start("Old text");
        camera.findViewById(R.id.img_contents).performClick();
        ShadowActivity.IntentForResult request = shadowOf(camera).getNextStartedActivityForResult();
        // The contents button starts the list for a result with request code 8.
        assertEquals(8, request.requestCode);

        // The camera's own request intent is given to the list, so the list treats the pick as a
        // reply to the camera.
        ListContentsActivity list = Robolectric.buildActivity(ListContentsActivity.class, request.intent)
                .setup().get();
        // Text with a question mark, a hash and a newline checks that it comes back unchanged.
        String text = "Line one? #1\nLine two";
        // An empty title is still saved as long as the text is not blank.
        save(list, "", text);
        tapFirst(list);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        // The list's result intent is handed to the camera, which must show the exact text in its
        // scrolling view.
        shadowOf(camera).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(text, ((TextView) camera.findViewById(R.id.text_scrolling)).getText().toString());
    }
}
