/*
 * Shows the videos in the app's storage directory as a grid, newest first, and deletes the one the
 * user confirms. onDeleteRequested stores the tapped index and the video's MediaStore URI in the
 * shared fields position and pendingUri, then opens a confirmation dialog whose Yes calls
 * deleteFileAt. deleteFileAt tries a plain file delete and falls back to deleteVideoAt. On API 29
 * and above deleteVideoAt may need the user's consent, and onDeleteResult then finishes the
 * removal. Each path that reaches its toast removes the entry from files, refreshes the adapter,
 * rescans storage and shows the empty view once the list is empty.
 */
package com.example.telepromter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.vksoft.telepromter.video.captions.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import unnamed.CreationBinding;
import unnamed.DeleteListener;
import unnamed.InsetsHelper;
import unnamed.LayoutUtils;
import unnamed.StoragePaths;
import unnamed.VideoAdapter;

/**
 * Lists the videos recorded with this app, newest first, and lets the user delete them.
 */
public class CreationActivity extends AppCompatActivity implements DeleteListener {
    public CreationBinding binding;
    public VideoAdapter adapter;
    /**
     * Backing list handed to VideoAdapter; the position given to onDeleteRequested is used
     * directly as an index here, and every removal is followed by notifyDataSetChanged so the grid
     * stays in step.
     */
    public ArrayList<File> files = new ArrayList<>();
    /**
     * Launches the system consent prompt carried by a RecoverableSecurityException; it is
     * registered in onCreate because AndroidX requires registration before the activity is
     * started.
     */
    public ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;

    /**
     * MediaStore URI of the video awaiting deletion, set by onDeleteRequested; it is null when the
     * file has no row and no longer exists.
     */
    public Uri pendingUri;
    /**
     * Index in files of that same video, kept so onDeleteResult can remove the matching entry
     * after the consent screen returns.
     */
    public int position;

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CreationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        InsetsHelper.apply(this, binding.toolbar);
        binding.backButton.setOnClickListener(this::onBackClick);
        File videoDirectory = new File(StoragePaths.getVideoDirectory(this));
        File[] videoFiles = videoDirectory.listFiles();
        // sort files in descending order
        Arrays.sort(videoFiles, (a, b) -> {
            // Newer modification times sort first: for stamps 200 and 100 the comparator returns
            // -1, so the file stamped 200 is placed before the one stamped 100.
            if (a.lastModified() > b.lastModified()) {
                return -1;
            } else if (a.lastModified() < b.lastModified()) {
                return 1;
            } else {
                return 0;
            }
        });
        Collections.addAll(this.files, videoFiles);
        // Chooses the empty view or the grid once at start; the delete paths later only switch to
        // the empty view, never back.
        if (files.size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
        adapter = new VideoAdapter(this, this.files);
        // Four columns on large screens, three otherwise.
        if (LayoutUtils.isLargeScreen(this)) {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        } else {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        }
        binding.recyclerView.setAdapter(adapter);
        // Delete taps in the grid come back to onDeleteRequested with the item's index.
        adapter.setDeleteListener(this);
        scanStorageDirectory();
        intentSenderLauncher = registerForActivityResult(new StartIntentSenderForResult(), this::onDeleteResult);
    }

    private void onDeleteResult(ActivityResult result) {
        // Only a confirmed consent retries the delete; a cancelled prompt leaves both the file and
        // the list untouched.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (getContentResolver() != null) {
                if (pendingUri != null) {
                    // Android 11 uses the delete(Uri, Bundle) overload; other versions use the
                    // three-argument form with no selection.
                    if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.R) {//Android 11
                        this.getContentResolver().delete(pendingUri, null);
                    } else {//other versions
                        this.getContentResolver().delete(pendingUri, null, null);
                    }
                    try {
                        // position was stored by onDeleteRequested before the prompt, so this
                        // removes the entry that matches pendingUri.
                        files.remove(position);
                        adapter.notifyDataSetChanged();
                        scanStorageDirectory();
                        Toast.makeText(CreationActivity.this, "Delete Successfully", Toast.LENGTH_LONG).show();
                        if (files.size() == 0) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                            binding.recyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void deleteFileAt(int deleteFileIndex, DialogInterface dialog, int which) {
        // A missing file only closes the dialog; a file that cannot be removed directly falls
        // through to the MediaStore route.
        if (files.get(deleteFileIndex).exists()) {
            if (files.get(deleteFileIndex).delete()) {
                scanStorageDirectory();
                files.remove(deleteFileIndex);
                adapter.notifyDataSetChanged();
                Toast.makeText(CreationActivity.this, "Delete Successfully", Toast.LENGTH_LONG).show();
                if (files.size() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                }
            } else {
                // Falls back to deleting through the content resolver using pendingUri.
                deleteVideoAt(deleteFileIndex);

            }
        }
        dialog.dismiss();
    }
    //execute a media scan on the directory. This process is asynchronous and returns immediately,
    //The filesystem is scanned and new files are added to the media database.
    public final void scanStorageDirectory() {
        MediaScannerConnection.scanFile(this, new String[]{Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_MOVIES) + "/" + getString(R.string.app_name)},
                null, CreationActivity::onScanCompleted);
    }

    public static void onScanCompleted(String str, Uri uri) {
    }

    public void deleteVideoAt(int position) {
        // API 29 and above delete the MediaStore row in pendingUri. If the app lacks access to it,
        // the resolver throws RecoverableSecurityException, the user is asked through
        // intentSenderLauncher, and onDeleteResult completes the removal.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            try {
                if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.R) {//Android 11
                    this.getContentResolver().delete(pendingUri, null);
                } else {//other versions
                    this.getContentResolver().delete(pendingUri, null, null);
                }
                // The list entry is removed only after delete returns without throwing.
                files.remove(position);
                adapter.notifyDataSetChanged();
                scanStorageDirectory();
                Toast.makeText(CreationActivity.this, "Delete Successfully", Toast.LENGTH_LONG).show();
                if (files.size() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                if (ex instanceof RecoverableSecurityException) {
                    RecoverableSecurityException recoverableSecurityException = (RecoverableSecurityException) ex;
                    IntentSender intentSender = recoverableSecurityException.getUserAction().getActionIntent().getIntentSender();
                    try {
                        IntentSenderRequest request = new IntentSenderRequest.Builder(intentSender).build();
                        intentSenderLauncher.launch(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ex.printStackTrace();
                }
            }
        } else {
            // Older versions remove the list entry first, then delete the file, then drop its
            // MediaStore row, matched by absolute path in the _data column.
            File file = files.remove(position);
            adapter.notifyDataSetChanged();
            if (file.exists()) {
                file.delete();
            }
            scanStorageDirectory();
            this.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data= ?", new String[]{file.getAbsolutePath()});
            Toast.makeText(CreationActivity.this, "Delete Successfully", Toast.LENGTH_LONG).show();
            if (files.size() == 0) {
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the video's _ID by absolute path in the _data column and appends it to the video
     * content URI; for example, id 42 gives EXTERNAL_CONTENT_URI/42. With no matching row, an
     * existing file is inserted as a new row and that URI is returned, while a missing file yields
     * null.
     */
    public final Uri getMediaUri(File file) {
        ContentResolver contentResolver = getContentResolver();
        String filePath = file.getAbsolutePath();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = contentResolver.query(
                uri,
                new String[]{MediaStore.Video.Media._ID},
                MediaStore.Audio.Media.DATA + "=? ",
                new String[]{filePath}, null
        );
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(uri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, filePath);
                return contentResolver.insert(uri, values);
            } else {
                return null;
            }
        }
    }

    @Override
    public void onDeleteRequested(int position) {
        Log.e("CreationActivity", "" + position);
        // Both fields are set before the dialog opens, so the later delete and any consent result
        // act on this same item.
        this.position = position;
        this.pendingUri = getMediaUri(files.get(position));
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete File");
        builder.setMessage("Are you sure you want to delete this video?");
        // The dialog is not cancelable, so it closes only through No or Yes; Yes passes on the
        // position captured here.
        builder.setCancelable(false);
        builder.setNegativeButton("No", CreationActivity::dismissDialog);
        builder.setPositiveButton("Yes", (dialog, which) -> {
            deleteFileAt(position, dialog, which);
        });
        builder.show();
    }
}
