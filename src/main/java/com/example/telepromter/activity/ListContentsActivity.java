/*
 * Lists the rows of the scripts table through a cursor adapter and adds new rows from an editor
 * dialog. onCreate builds the adapter with no cursor and then calls loadScripts, which queries the
 * provider and swaps in a fresh cursor. A save in the dialog inserts a row and reloads the list
 * the same way. A tapped row's contents column goes to openScript, which either returns it to the
 * calling activity or starts the camera with it, and onDestroy swaps the cursor out so it gets
 * closed.
 */
package com.example.telepromter.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.telepromter.sript.LinedEditText;
import com.example.telepromter.sript.ScriptContract;
import com.vksoft.telepromter.video.captions.R;

/**
 * Lists the saved scripts and writes new ones in an editor dialog. A tapped script opens
 * {@link CameraActivity} with its text or, when the camera asked for one ("fromcamera"), goes back to
 * it as the result's data Uri string.
 */
public class ListContentsActivity extends AppCompatActivity {
    public SimpleCursorAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_contents);

        // The adapter starts with a null cursor until loadScripts supplies one; the two arrays
        // pair up by index, so the "title" column fills txt_title and "contents" fills
        // txt_contents.
        adapter = new SimpleCursorAdapter(this, R.layout.item_script, null,
                new String[]{"title", "contents"}, new int[]{R.id.txt_title, R.id.txt_contents}, 0);
        ListView list = findViewById(R.id.list_scripts);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // getItem hands back the list's cursor moved to the tapped row; getColumnIndexOrThrow
            // throws IllegalArgumentException if the query returned no contents column.
            Cursor cursor = (Cursor) adapter.getItem(position);
            openScript(cursor.getString(cursor.getColumnIndexOrThrow("contents")));
        });

        findViewById(R.id.btn_new_script).setOnClickListener(v -> showEditor());
        findViewById(R.id.btn_creations).setOnClickListener(
                v -> startActivity(new Intent(this, CreationActivity.class)));
        loadScripts();
    }

    public void loadScripts() {
        // changeCursor closes the cursor it replaces; with a null projection, selection and sort
        // order, every column of every scripts row comes back in the table's own order.
        adapter.changeCursor(getContentResolver()
                .query(ScriptContract.ScriptUris.teleprompterUri, null, null, null, null));
    }

    public void openScript(String text) {
        // A launch without the extra reads false, so by default the tapped script opens a new
        // CameraActivity instead of returning a result.
        if (getIntent().getBooleanExtra("fromcamera", false)) {
            // CameraActivity.onActivityResult reads the text back from the data Uri's string.
            setResult(RESULT_OK, new Intent().setData(Uri.parse(text)));
            finish();
        } else {
            startActivity(new Intent(this, CameraActivity.class).putExtra("extra_text_show", text));
        }
    }

    public void showEditor() {
        View view = getLayoutInflater().inflate(R.layout.script_editor, null);
        EditText title = view.findViewById(R.id.edt_title);
        LinedEditText script = view.findViewById(R.id.edt_script);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton(R.string.save, null)
                .setNegativeButton(R.string.cancel, null)
                .show();
        // Set after show so an empty script keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String text = script.getText().toString();
            // A script of only spaces or newlines counts as empty, while the title is saved even
            // when blank.
            if (text.trim().isEmpty()) {
                script.setError(getString(R.string.empty_script));
                return;
            }
            ContentValues values = new ContentValues();
            values.put("title", title.getText().toString());
            values.put("contents", text);
            getContentResolver().insert(ScriptContract.ScriptUris.teleprompterUri, values);
            // The list is queried again so the new row shows before the dialog closes.
            loadScripts();
            dialog.dismiss();
        });
    }

    @Override
    public void onDestroy() {
        // Closes the list's cursor.
        adapter.changeCursor(null);
        super.onDestroy();
    }
}
