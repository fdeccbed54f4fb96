/*
 * Runs a teleprompter camera screen: a camera preview with a scrolling script laid over it, photo
 * capture, video recording with an optional countdown, and image stickers the user can zoom and
 * fade. onCreate builds everything in a fixed order (prefs and preview, camera, listeners,
 * scroller, settings, then a switch to camera id 1), and later methods assume that prefs, preview,
 * scroller and binding already exist. The fields camera, cameraId, flashOn and recording hold the
 * shared capture state; onPause releases the camera and onResume reopens it through openCamera.
 * Sticker images are tracked in stickerBitmaps, keyed by the index StickerView reports, so the
 * zoom and reset actions can rebuild a sticker from its unscaled bitmap. Settings such as font,
 * colours, grid, mirror, pre-timer and scroll speed are read from PrefsManager keys and written
 * back as their controls change.
 */
package com.example.telepromter.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.telepromter.googlead.AppOpenManager;
import com.example.telepromter.stickerview.StickerView;
import com.example.telepromter.utils.BitmapUtils;
import com.example.telepromter.utils.FontStyle;
import com.example.telepromter.utils.GridLinesLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vksoft.telepromter.video.captions.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import unnamed.ActivityCameraBinding;
import unnamed.CameraPreview;
import unnamed.ColorPickerCallback;
import unnamed.ColorPickerDialog;
import unnamed.ColorPickerStyle;
import unnamed.CountDown;
import unnamed.DrawableSticker;
import unnamed.ExifUtils;
import unnamed.FileStorage;
import unnamed.FileUtils;
import unnamed.ImageUtils;
import unnamed.PrefsManager;
import unnamed.ProgressHelper;
import unnamed.ScrollController;
import unnamed.ScrollSpeedListener;
import unnamed.Sticker;
import unnamed.StorageUtils;

/**
 * Acts as the listener for its own preview surface, for ScrollController events (speed changes and
 * reaching the end of the script), and for drags on the script panel.
 */
public class CameraActivity extends AppCompatActivity
        implements SurfaceHolder.Callback, ScrollSpeedListener, View.OnTouchListener {

    public ActivityCameraBinding binding;

    public CameraPreview preview;

    /**
     * Each startTimer call creates a new handler; timerTask reposts itself on it every second
     * until removeCallbacks runs on stop, on pause or on a failed recorder start.
     */
    public Handler handler;
    /**
     * Set only when a pre-record countdown starts; onPause cancels it when it is present.
     */
    public CountDown countDownTimer;
    public Runnable timerTask;
    /**
     * Created in initPreview, then released and replaced at the start of each recording; after a
     * stop it stays released until the next start replaces it.
     */
    public MediaRecorder mediaRecorder;
    public SurfaceHolder surfaceHolder;
    /**
     * Null while released; openCamera, the flash toggle, the camera switch and the back handler
     * open it again when they find it null.
     */
    public Camera camera;

    public String textToShow;

    /**
     * True while the image-source choices are shown; toggleImagePanel sets it and resetImageButton
     * clears it.
     */
    public boolean imagePanelOpen = false;

    public Animation slideDownAnim;
    public Animation slideUpAnim;

    /**
     * Seconds shown by the recording timer; it goes back to 0 whenever recording ends or fails to
     * start.
     */
    public int elapsedSeconds = 0;

    public boolean flashOn = false;
    public boolean recording = false;
    /**
     * Countdown length before recording, parsed from pref_pretimertime each time recording is
     * requested; 0 or less records at once.
     */
    public int preRecordSeconds = 0;
    /**
     * Ids 0 and 1 are the only ones used here; the flash button is visible only while id 0 is
     * open.
     */
    public int cameraId;
    /**
     * The sticker transparency slider spans maxAlpha - minAlpha = 254 steps, so a sticker's alpha
     * ranges from 255 down to 1 and never reaches 0.
     */
    public int minAlpha = 1;
    public int maxAlpha = 255;
    public Bitmap selectedBitmap;
    /**
     * Unscaled bitmap of each sticker, keyed by the index StickerView gives its drawable right
     * after it is added; zoom and reset rebuild the sticker from these entries.
     */
    public HashMap<Integer, Bitmap> stickerBitmaps = new HashMap<>();

    public int selectedStickerIndex;
    /**
     * Zoom factor chosen by the slider named skImageContrast, from 1 to 6 in steps of 0.5.
     */
    public float zoomScale;
    /**
     * Source for zoomed copies: set when an image finishes loading and again when a sticker is
     * clicked.
     */
    public Bitmap originalBitmap;
    public int stickerAlpha = 255;

    public ArrayList<String> gridLabels = new ArrayList<>();

    public ScrollController scroller;
    /**
     * Speed step from 1 to 16 used as an index into speedTable by increaseSpeed and decreaseSpeed;
     * onScrollSpeedChanged can also overwrite it with the scroller's value.
     */
    public int scrollSpeed = 5;
    public int scrollOffset;
    /**
     * Distance between the finger's raw Y and the script panel's bottom margin, taken on
     * ACTION_DOWN so that a drag moves the panel without a jump.
     */
    public int touchOffset;

    public PrefsManager prefs;

    /**
     * Shared red, green and blue component of the script background: 0 when pref_bgcolor is
     * position 0, otherwise 255.
     */
    public int backgroundColor = 0;

    /**
     * One launcher serves every external screen; each launch passes its own callback, so results
     * never need a request code.
     */
    public final ResultLauncher<Intent, ActivityResult> activityLauncher =
            ResultLauncher.createIntentLauncher(this);

    public String imagePath;

    /**
     * When set, startRecording adds a frame capture rate to the recorder; flipped from the popup
     * menu.
     */
    public boolean timeLapse = false;

    public String savedPhotoPath;
    public String savedVideoPath;

    /**
     * Receives the JPEG bytes: the EXIF orientation becomes a rotation for savePhoto, the progress
     * shown by onShutterStart is dismissed, and the camera is attached to the preview again with
     * the current flash mode, since the platform stops the preview after a picture is taken.
     */
    public Camera.PictureCallback pictureCallback = (data, cam) -> {

        int orientation = ExifUtils.readOrientation(data);
        int rotation = ExifUtils.toRotation(orientation);

        savePhoto(rotation, data);

        ProgressHelper.dismiss();

        showSavedDialog(
                CameraActivity.this,
                "Image saved to: ",
                savedPhotoPath
        );

        if (flashOn) {
            preview.attachCamera(cam, "on");
        } else {
            preview.attachCamera(cam, "off");
        }
    };

    /**
     * Smallest and default script size; setupSettings replaces it with the stored size when that
     * is at least 10.
     */
    public int fontSize = 10;

    /**
     * Flips the image-source panel: opening swaps the button to a close icon on a red tint, while
     * closing goes through resetImageButton so both close paths restore the same look.
     */
    private void toggleImagePanel(View v) {

        if (!imagePanelOpen) {

            imagePanelOpen = true;

            binding.lLayoutChooseImage.setVisibility(View.VISIBLE);

            binding.fabGallery.setImageDrawable(
                    ContextCompat.getDrawable(
                            CameraActivity.this,
                            R.drawable.ic_close_sign
                    )
            );

            binding.fabGallery.setBackgroundTintList(
                    ColorStateList.valueOf(
                            getResources().getColor(R.color.light_red)
                    )
            );

        } else {
            resetImageButton();
        }
    }

    /**
     * Result of the ACTION_PICK gallery picker. A non-OK result returns before anything changes,
     * including the panel; an OK result is assumed to carry an intent with a Uri.
     */
    private void onGalleryResult(ActivityResult result) {

        if (result.getResultCode() != RESULT_OK) {
            return;
        }

        Uri imageUri = result.getData().getData();

        imagePath = FileUtils.getPathFromUri(CameraActivity.this, imageUri);

        // Stays null when loading throws, which sends control to the toast branch below.
        Bitmap scaledBitmap = null;

        try {

            scaledBitmap = BitmapUtils.loadScaledBitmap(imageUri, this);

            originalBitmap = scaledBitmap;

        } catch (IOException e) {
            e.printStackTrace();
        }

        // The sticker is added only when the Uri resolves to a file path and the bitmap loaded.
        // Otherwise the user sees a toast.
        if (imagePath != null && scaledBitmap != null) {

            BitmapDrawable drawable = new BitmapDrawable(getResources(), scaledBitmap);

            binding.stickerView.addSticker(new DrawableSticker(drawable));

            // The key is read after addSticker, so it is the index the sticker view gives the
            // drawable that was just added.
            stickerBitmaps.put(
                    binding.stickerView.getStickerIndex(drawable),
                    scaledBitmap
            );

        } else {
            Toast.makeText(
                    CameraActivity.this,
                    getString(R.string.no_image),
                    Toast.LENGTH_SHORT
            ).show();
        }

        // The panel closes whether or not the image could be loaded.
        resetImageButton();
    }

    /**
     * Swaps the edit bar for the zoom slider panel (rSeekbarContrast); closeZoomPanel swaps them
     * back with the same animations.
     */
    private void showZoomPanel(View view) {

        hideWithSlideDown(binding.lBottomEdit);

        showWithSlideUp(binding.rSeekbarContrast);
    }

    /**
     * Swaps the edit bar for the transparency slider panel; closeTransparencyPanel reverses it.
     */
    private void showTransparencyPanel(View view) {

        hideWithSlideDown(binding.lBottomEdit);

        showWithSlideUp(binding.rSeekbarTransparency);
    }

    private void closeTransparencyPanel(View view) {

        hideWithSlideDown(binding.rSeekbarTransparency);

        showWithSlideUp(binding.lBottomEdit);
    }

    private void closeZoomPanel(View view) {

        hideWithSlideDown(binding.rSeekbarContrast);

        showWithSlideUp(binding.lBottomEdit);
    }

    /**
     * Restores the current sticker to its stored unscaled bitmap with full opacity and zoom 1, and
     * redraws the sticker view.
     */
    private void resetStickerImage(View view) {

        Drawable currentDrawable =
                binding.stickerView.getCurrentSticker().getDrawable();

        // Looks up the stored bitmap for the current sticker's index; when that index is not below
        // the map's size, selectedBitmap keeps whatever it held before.
        for (int i = 0; i < stickerBitmaps.size(); i++) {

            if (i == binding.stickerView.getStickerIndex(currentDrawable)) {

                selectedStickerIndex =
                        binding.stickerView.getStickerIndex(currentDrawable);

                selectedBitmap =
                        stickerBitmaps.get(selectedStickerIndex);
            }
        }

        stickerAlpha = 255;

        zoomScale = 1f;

        // These setProgress calls can fire the slider listeners, which set a drawable and alpha of
        // their own; the stored bitmap is set after them so that it is what remains on the
        // sticker.
        binding.skImageContrast.setProgress(10);

        binding.skImageTransparency.setProgress(0);

        binding.stickerView.getCurrentSticker()
                .setDrawable(
                        new BitmapDrawable(
                                getResources(),
                                selectedBitmap
                        )
                );

        binding.stickerView.invalidate();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Shutter callback: shows a progress indicator that the JPEG callback later dismisses.
     */
    private void onShutterStart() {
        Log.d("camera", "onShutter: ");
        ProgressHelper.show(this);
    }

    /**
     * Passed as the raw-picture callback; it only logs.
     */
    public static void logPictureTaken(byte[] data, Camera cam) {
        Log.d("camera", "onPictureTaken: ");
    }

    /**
     * Sets rotation 90 on the camera parameters, then asks for a picture only when StorageUtils
     * reports enough space; any exception from the camera is logged and not rethrown, so the
     * button stays usable.
     */
    private void takePhoto(View view) {

        Camera.Parameters parameters = camera.getParameters();
        parameters.setRotation(90);
        camera.setParameters(parameters);

        try {

            if (StorageUtils.hasEnoughSpace()) {
                camera.takePicture(
                        this::onShutterStart,
                        CameraActivity::logPictureTaken,
                        pictureCallback
                );
            } else {
                Toast.makeText(
                        this,
                        getResources().getString(R.string.space_msg_image),
                        Toast.LENGTH_LONG
                ).show();
            }

        } catch (Exception e) {
            Log.d("CameraActivity", e.getMessage() + "");
        }
    }

    /**
     * The stop branch ends the recorder, re-enables the photo button, stops the timer and reports
     * savedVideoPath. The start branch reads the countdown length and hands off to
     * startRecordingWithCountdown, or shows a low-space toast.
     */
    private void toggleRecording(View view) {

        if (recording) {

            // stop() throws a RuntimeException when no valid data was recorded, for example on a
            // very short clip; it is swallowed so the UI still resets.
            try {
                mediaRecorder.stop();
            } catch (RuntimeException ignored) {
            }

            binding.imgCamera.setEnabled(true);
            binding.imgCamera.setClickable(true);
            binding.imgCamera.setAlpha(255);

            // The released recorder is not used again until startRecording replaces it.
            mediaRecorder.release();

            recording = false;

            handler.removeCallbacks(timerTask);

            binding.txtTime.setVisibility(View.GONE);

            elapsedSeconds = 0;

            binding.imgVideo.setImageDrawable(
                    getResources().getDrawable(R.drawable.vstart)
            );

            showSavedDialog(
                    CameraActivity.this,
                    "Video saved to: ",
                    savedVideoPath
            );

        } else {

            if (StorageUtils.hasEnoughSpace()) {

                // The pre-timer switch in setupSettings stores its label text under this key, so a
                // label that is not a number leaves preRecordSeconds at its previous value.
                try {
                    preRecordSeconds =
                            Integer.parseInt(
                                    prefs.getString("pref_pretimertime")
                            );
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                startRecordingWithCountdown();

            } else {

                Toast.makeText(
                        this,
                        getResources().getString(R.string.space_msg_video),
                        Toast.LENGTH_LONG
                ).show();
            }
        }
    }

    /**
     * Opens the system picker for any image type; onGalleryResult receives the result.
     */
    private void pickImage(View view) {

        // Set before the external picker opens, as pickImageFromContent also does.
        AppOpenManager.skipNextAd = true;

        Intent pickIntent =
                new Intent(Intent.ACTION_PICK);

        pickIntent.setType("image/*");

        activityLauncher.launch(
                pickIntent,
                this::onGalleryResult
        );
    }

    /**
     * Flips flash between on and off by attaching the camera to the preview again with the
     * matching mode string. If the camera was released, the default Camera.open() runs first and a
     * failure there is only logged.
     */
    private void toggleFlash(View view) {

        if (flashOn) {

            try {
                if (camera == null) {
                    camera = Camera.open();
                }
            } catch (Exception e) {
                Log.d("CameraActivity", e.getMessage() + "");
            }

            preview.attachCamera(camera, "off");

            binding.imgFlash.setImageDrawable(
                    ContextCompat.getDrawable(
                            CameraActivity.this,
                            R.drawable.ic_flash_off
                    )
            );

            flashOn = false;

        } else {

            try {
                if (camera == null) {
                    camera = Camera.open();
                }
            } catch (Exception e) {
                Log.d("CameraActivity", e.getMessage() + "");
            }

            preview.attachCamera(camera, "on");

            binding.imgFlash.setImageDrawable(
                    ContextCompat.getDrawable(
                            CameraActivity.this,
                            R.drawable.ic_flash_on
                    )
            );

            flashOn = true;
        }
    }

    /**
     * Handles popup clicks: only the time_lapse item flips timeLapse and its check mark, and every
     * click is reported as handled.
     */
    private boolean onTimeLapseToggled(MenuItem item) {

        if (item.getItemId() == R.id.time_lapse) {

            if (item.isChecked()) {

                item.setChecked(false);

                timeLapse = false;

                Toast.makeText(
                        this,
                        "Disable TimeLapse Mode",
                        Toast.LENGTH_SHORT
                ).show();

            } else {

                item.setChecked(true);

                timeLapse = true;

                Toast.makeText(
                        this,
                        "Enable TimeLapse Mode",
                        Toast.LENGTH_SHORT
                ).show();
            }
        }

        return true;
    }

    /**
     * The menu is inflated fresh on every open, so the first item's check state is set from
     * timeLapse each time.
     */
    private void showPopupMenu(View view) {

        PopupMenu popupMenu =
                new PopupMenu(
                        this,
                        binding.imgMenu,
                        R.style.PopUpMenu
                );

        popupMenu.getMenuInflater()
                .inflate(
                        R.menu.menu_item,
                        popupMenu.getMenu()
                );

        popupMenu.getMenu()
                .getItem(0)
                .setChecked(timeLapse);

        popupMenu.setOnMenuItemClickListener(
                this::onTimeLapseToggled
        );

        popupMenu.show();
    }

    /**
     * Ignores the result code and data: it sets the current sticker's own drawable again, redraws,
     * and swallows any exception.
     */
    private void onEditResult(ActivityResult result) {

        try {

            binding.stickerView.getCurrentSticker()
                    .setDrawable(
                            binding.stickerView.getCurrentSticker().getDrawable()
                    );

            binding.stickerView.invalidate();

        } catch (Exception e) {
        }
    }

    /**
     * Sends the current sticker's bitmap to an external editor: the bitmap is inserted into
     * MediaStore to get a content Uri, and the chooser's target gets read permission on it. The
     * cast needs a BitmapDrawable, which is the only drawable type this class puts on stickers.
     */
    private void editSticker(View view) {

        Drawable currentDrawable =
                binding.stickerView.getCurrentSticker().getDrawable();

        Bitmap bitmap =
                ((BitmapDrawable) currentDrawable).getBitmap();

        Uri uri =
                Uri.parse(
                        MediaStore.Images.Media.insertImage(
                                getContentResolver(),
                                bitmap,
                                "TraceAnything",
                                null
                        )
                );

        Intent intent = new Intent(Intent.ACTION_EDIT);

        intent.setDataAndType(uri, "image/*");

        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        activityLauncher.launch(
                Intent.createChooser(intent, null),
                this::onEditResult
        );
    }

    /**
     * Result from WebActivity: selectedImage holds a URL string and isDownload decides whether the
     * loaded bitmap is also saved. The button resets at once while the download continues in
     * ImageLoadTask.
     */
    private void onWebResult(ActivityResult result) {

        if (result.getResultCode() != RESULT_OK) {
            return;
        }

        Intent imageData = result.getData();

        if (imageData != null) {

            imagePath =
                    imageData.getStringExtra("selectedImage");

            boolean isDownloadImage =
                    imageData.getBooleanExtra("isDownload", false);

            new ImageLoadTask(isDownloadImage)
                    .execute(imagePath);
        }

        resetImageButton();
    }

    private void openWebPage(View view) {

        Intent intent =
                new Intent(CameraActivity.this, WebActivity.class);

        activityLauncher.launch(
                intent,
                this::onWebResult
        );
    }

    /**
     * Same flow as onGalleryResult, for the ACTION_GET_CONTENT picker: a non-OK result returns
     * early, and a load failure shows the no-image toast.
     */
    private void onImageLoaded(ActivityResult result) {

        if (result.getResultCode() != RESULT_OK) {
            return;
        }

        Uri imageUri = result.getData().getData();

        imagePath =
                FileUtils.getPathFromUri(CameraActivity.this, imageUri);

        Bitmap scaledBitmap = null;

        try {

            scaledBitmap =
                    BitmapUtils.loadScaledBitmap(imageUri, this);

            originalBitmap = scaledBitmap;

        } catch (IOException e) {
            e.printStackTrace();
        }

        if (imagePath != null && scaledBitmap != null) {

            BitmapDrawable drawable =
                    new BitmapDrawable(getResources(), scaledBitmap);

            binding.stickerView.addSticker(
                    new DrawableSticker(drawable)
            );

            stickerBitmaps.put(
                    binding.stickerView.getStickerIndex(drawable),
                    scaledBitmap
            );

        } else {

            Toast.makeText(
                    CameraActivity.this,
                    getString(R.string.no_image),
                    Toast.LENGTH_SHORT
            ).show();
        }

        resetImageButton();
    }

    /**
     * ACTION_GET_CONTENT lets any content provider supply the image, not only the gallery;
     * onImageLoaded handles the result.
     */
    private void pickImageFromContent(View view) {

        AppOpenManager.skipNextAd = true;

        Intent contentIntent =
                new Intent(Intent.ACTION_GET_CONTENT);

        contentIntent.setType("image/*");

        contentIntent.setFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
        );

        activityLauncher.launch(
                contentIntent,
                this::onImageLoaded
        );
    }

    private void removeCurrentSticker(View view) {

        binding.stickerView.removeSticker(
                binding.stickerView.getCurrentSticker()
        );
    }

    /**
     * A tap on the camera area hides the sticker border and the edit bar with animation, and hides
     * the two slider panels without it.
     */
    private void hideStickerPanels(View view) {

        binding.stickerView.setBorder(false);

        if (binding.lBottomEdit.getVisibility() == View.VISIBLE) {
            hideWithSlideDown(binding.lBottomEdit);
        }

        if (binding.rSeekbarTransparency.getVisibility() == View.VISIBLE) {
            binding.rSeekbarTransparency.setVisibility(View.GONE);
        }

        if (binding.rSeekbarContrast.getVisibility() == View.VISIBLE) {
            binding.rSeekbarContrast.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a 0..255 slider value to an alpha in 0..1, adds increment and clamps. With increment 0,
     * progress 128 gives 128/255 ≈ 0.502; any progress of 225 or more with increment 0 or 1
     * returns 1.0 at once, so 230 gives 1.0 rather than about 0.902.
     */
    public float computeAlpha(int progressValue, float increment) {

        float alpha;

        float progressFraction = (float) progressValue / 255.0f;

        Log.e(
                "TAG",
                "0011Converted value "
                        + progressFraction
                        + "increament "
                        + increment
                        + " value "
                        + progressValue
        );

        if (progressValue >= 225 &&
                (increment == 1.0f || increment == 0.0f)) {

            return 1.0f;
        }

        // A negative progress counts as 0 before the increment is added.
        if (progressFraction < 0.0f) {
            alpha = 0.0f;
        } else {
            alpha = progressFraction;
        }

        alpha += increment;

        Log.e(
                "TAG",
                "11Converted value "
                        + alpha
                        + "increament "
                        + increment
        );

        // clamp to the range 0..1
        if (alpha < 0.0f) {
            alpha = 0.0f;
        } else if (alpha >= 1.0f) {
            alpha = 1.0f;
        }

        Log.e(
                "TAG",
                "Converted value "
                        + alpha
                        + "increament "
                        + increment
        );

        return alpha;
    }

    /**
     * One decimal place in the default locale, so 0.502 shows as 0.5, and some locales use a comma
     * instead of the point.
     */
    public String formatFloat(float alpha) {

        return String.format("%.1f", alpha);
    }

    /**
     * Loads every settings control from prefs and installs listeners that write each change
     * straight back. It needs prefs from initPreview, and it fills gridLabels, which
     * selectGridMode reads later in onCreate.
     */
    public final void setupSettings() {

        // Sizes below 10 are raised, saved and shown as 10 before the controls are filled.
        if (prefs.getInt("pref_fontsize") < 10) {

            prefs.putInt("pref_fontsize", 10);

            binding.vFontSize.setText("10px");

            binding.textScrolling.setTextSize(10.0F);
        }

        binding.autoRecordStopSwitch.setChecked(
                prefs.getBoolean("pref_autorecord")
        );

        binding.autoRecordStopSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton buttonView,
                            boolean isChecked
                    ) {
                        prefs.putBoolean("pref_autorecord", isChecked);
                    }
                }
        );

        // Position 0 of the background switch means black (0); any other position means white
        // (255).
        backgroundColor =
                (prefs.getInt("pref_bgcolor") == 0) ? 0 : 255;

        binding.vFontSize.setText(
                prefs.getInt("pref_fontsize") + "px"
        );

        binding.textScrolling.setTextSize(
                prefs.getInt("pref_fontsize")
        );

        // Slider positions 0..50 map to sizes 10..60; a stored size of 24 puts the thumb at 14.
        binding.seekBarTextSize.setMax(50);

        if (prefs.getInt("pref_fontsize") >= 10) {
            fontSize = prefs.getInt("pref_fontsize");
        }

        // the seek bar position is the font size minus 10
        binding.seekBarTextSize.setProgress(fontSize - 10);

        binding.seekBarTextSize.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(
                            SeekBar seekBar,
                            int progress,
                            boolean fromUser
                    ) {
                        // Example: progress 14 gives size 24, which is saved, applied and shown as
                        // 24px.
                        int textSize = progress + 10;

                        prefs.putInt("pref_fontsize", textSize);

                        binding.textScrolling.setTextSize(textSize);

                        binding.vFontSize.setText(textSize + "px");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                }
        );

        // The stored value serves both as the slider position and as the alpha of the script
        // background.
        int transparencyValue =
                prefs.getInt("pref_bg_trans");

        binding.seekBarTransparency.setMax(255);

        binding.seekBarTransparency.setProgress(transparencyValue);

        binding.slideShowScroll.setBackgroundColor(
                Color.argb(
                        transparencyValue,
                        backgroundColor,
                        backgroundColor,
                        backgroundColor
                )
        );

        binding.seekBarTransparency.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(
                            SeekBar seekBar,
                            int progress,
                            boolean fromUser
                    ) {

                        // The slider value becomes a 0..1 alpha, shown with one decimal and stored
                        // back as 0..255. From 225 upward it snaps: progress 230 gives 1.0 and is
                        // stored as 255, a fully opaque background.
                        float alpha =
                                computeAlpha(progress, 0.0F);

                        binding.vTransparency.setText(
                                "" + formatFloat(alpha)
                        );

                        prefs.putInt(
                                "pref_bg_trans",
                                toAlphaInt(alpha)
                        );

                        // The colour is built from the value just stored, so the screen matches
                        // what is saved.
                        binding.slideShowScroll.setBackgroundColor(
                                Color.argb(
                                        prefs.getInt("pref_bg_trans"),
                                        backgroundColor,
                                        backgroundColor,
                                        backgroundColor
                                )
                        );
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                }
        );

        binding.backgroundSwitch.setCheckedTogglePosition(
                prefs.getInt("pref_bgcolor")
        );

        binding.backgroundSwitch.setOnToggleSwitchChangeListener(
                new ToggleSwitch.OnToggleSwitchChangeListener() {
                    @Override
                    public void onToggled(
                            int position,
                            boolean isChecked
                    ) {

                        Log.e(
                                "Settings",
                                "position color " + position
                        );

                        prefs.putInt("pref_bgcolor", position);

                        backgroundColor =
                                (position == 0) ? 0 : 255;

                        binding.slideShowScroll.setBackgroundColor(
                                Color.argb(
                                        prefs.getInt("pref_bg_trans"),
                                        backgroundColor,
                                        backgroundColor,
                                        backgroundColor
                                )
                        );
                    }
                }
        );

        // The three label texts double as the values saved for the pre-timer, which
        // toggleRecording parses as seconds.
        final ArrayList<String> labels = new ArrayList<>();

        labels.add(getString(R.string.firstPre));
        labels.add(getString(R.string.secondPre));
        labels.add(getString(R.string.thirdPre));

        binding.preTimerSwitch.setLabels(labels);

        try {

            // A stored 5 or 10 selects position 1 or 2 and 0 selects position 0, while any other
            // number leaves the switch as it is; a missing or non-numeric value selects 0.
            if (prefs.getString("pref_pretimertime") != null) {

                int preTimer =
                        Integer.parseInt(
                                prefs.getString("pref_pretimertime")
                        );

                if (preTimer != 0) {

                    if (preTimer == 5) {
                        binding.preTimerSwitch.setCheckedTogglePosition(1);
                    } else if (preTimer == 10) {
                        binding.preTimerSwitch.setCheckedTogglePosition(2);
                    }

                } else {
                    binding.preTimerSwitch.setCheckedTogglePosition(0);
                }

            } else {
                binding.preTimerSwitch.setCheckedTogglePosition(0);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            binding.preTimerSwitch.setCheckedTogglePosition(0);
        }

        binding.preTimerSwitch.setOnToggleSwitchChangeListener(
                new ToggleSwitch.OnToggleSwitchChangeListener() {
                    @Override
                    public void onToggled(
                            int index,
                            boolean isChecked
                    ) {
                        prefs.putString(
                                "pref_pretimertime",
                                labels.get(index)
                        );
                    }
                }
        );

        binding.rlFont.setOnClickListener(v -> showFontDialog());

        gridLabels.clear();

        gridLabels.add(getString(R.string.off));
        gridLabels.add(getString(R.string.grid3_3));
        gridLabels.add(getString(R.string.grid4_4));

        binding.gridSwitch.setLabels(gridLabels);

        binding.gridSwitch.setOnToggleSwitchChangeListener(
                new ToggleSwitch.OnToggleSwitchChangeListener() {
                    @Override
                    public void onToggled(
                            int index,
                            boolean isChecked
                    ) {

                        // The label text itself is stored, and openCamera and selectGridMode both
                        // match against it later.
                        prefs.putString(
                                "pref_grid",
                                String.valueOf(gridLabels.get(index))
                        );

                        String gridMode =
                                String.valueOf(gridLabels.get(index)).trim();

                        // Any label other than OFF or 3*3 selects the 4x4 grid.
                        if (gridMode.equalsIgnoreCase("OFF")) {

                            binding.gridLines.setGridMode(
                                    GridLinesLayout.GridMode.OFF
                            );

                        } else if (gridMode.equalsIgnoreCase("3*3")) {

                            binding.gridLines.setGridMode(
                                    GridLinesLayout.GridMode.DRAW_3X3
                            );

                        } else {

                            binding.gridLines.setGridMode(
                                    GridLinesLayout.GridMode.DRAW_4X4
                            );
                        }
                    }
                }
        );

        binding.mirrorSwitch.setCheckedTogglePosition(
                prefs.getInt("pref_mirror")
        );

        binding.mirrorSwitch.setOnToggleSwitchChangeListener(
                new ToggleSwitch.OnToggleSwitchChangeListener() {
                    @Override
                    public void onToggled(
                            int position,
                            boolean isChecked
                    ) {

                        prefs.putInt(
                                "pref_mirror",
                                position
                        );

                        applyMirror();
                    }
                }
        );

        // A stored colour of 0 counts as unset and gives white text and a white swatch.
        if (prefs.getInt("pref_textcolor") == 0) {

            binding.textScrolling.setTextColor(Color.WHITE);

            binding.cardColor.setCardBackgroundColor(Color.WHITE);

        } else {

            binding.textScrolling.setTextColor(
                    prefs.getInt("pref_textcolor")
            );

            binding.cardColor.setCardBackgroundColor(
                    prefs.getInt("pref_textcolor")
            );
        }

        binding.rlTextColor.setOnClickListener(
                v -> showColorPicker()
        );
    }

    /**
     * Creates prefs, the preview view and the first MediaRecorder, and registers this activity on
     * the preview surface. It must precede openCamera, which attaches the camera to this preview;
     * when called from onCreate the camera field is still null.
     */
    public void initPreview() {

        prefs = new PrefsManager(CameraActivity.this);

        preview = new CameraPreview(this, camera);

        binding.lCameraView.addView(preview);

        cameraId = 0;

        mediaRecorder = new MediaRecorder();

        surfaceHolder = preview.getHolder();

        surfaceHolder.addCallback(CameraActivity.this);

        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        slideDownAnim =
                AnimationUtils.loadAnimation(
                        getApplicationContext(),
                        R.anim.slide_down
                );

        slideUpAnim =
                AnimationUtils.loadAnimation(
                        getApplicationContext(),
                        R.anim.slide_up
                );

        binding.stickerView.setBackgroundColor(Color.TRANSPARENT);

        binding.stickerView.setLocked(false);

        binding.stickerView.setConstrained(true);
    }

    /**
     * Builds the scroller over the slide-show views starting from scrollOffset, loads the script
     * text, and sets the initial speed step before scrolling starts; applySpeed later replaces
     * that speed with the stored one.
     */
    public final void initScroller() {

        scroller = new ScrollController(
                CameraActivity.this,
                CameraActivity.this,
                binding.slideShowScroll,
                binding.chronometer,
                binding.showPlay,
                binding.lHeader,
                scrollOffset
        );

        binding.textScrolling.setText(textToShow);

        scroller.prepare();

        binding.showPlay.setImageDrawable(
                getResources().getDrawable(
                        R.drawable.ic_play_circle_filled
                )
        );

        scroller.setSpeed(scrollSpeed);

        scroller.initScrolling();
    }

    /**
     * Opens cameraId only when no camera is held, so onResume after onPause reopens the same id
     * and a camera already held is left alone; then applies the stored grid mode. A failure while
     * opening is logged.
     */
    public final void openCamera() {
        if (camera == null) {
            try {
                camera = Camera.open(cameraId);
                if (cameraId == 0) {
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

                    parameters = camera.getParameters();
                    // set the focus mode
                    parameters.setFocusMode(
                            Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    // set Camera parameters
                    camera.setParameters(parameters);
                }
                preview.attachCamera(camera, "off");
            } catch (Exception e) {
                Log.d("CameraActivity", "openCamera: " + e.getMessage());
            }
        }

        // A missing grid preference means OFF; matching trims and ignores case, and any other
        // value selects the 4x4 grid.
        String grid = prefs.getString("pref_grid");

        if (grid != null) {
            grid = grid.trim();
        } else {
            grid = "OFF";
        }

        if (grid.equalsIgnoreCase("OFF")) {
            binding.gridLines.setGridMode(GridLinesLayout.GridMode.OFF);
        } else if (grid.equalsIgnoreCase("3*3")) {
            binding.gridLines.setGridMode(GridLinesLayout.GridMode.DRAW_3X3);
        } else {
            binding.gridLines.setGridMode(GridLinesLayout.GridMode.DRAW_4X4);
        }
    }

    public void showSavedDialog(Activity activity, String msg, String path) {

        new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(msg)
                .setContentText(path)
                .show();
    }

    /**
     * Each call makes a new Handler and posts a task that shows elapsedSeconds as mm:ss, counts up
     * and reposts itself every 1000 ms, so the first display is 00:00. Hours are dropped: 75 s and
     * 3675 s both show 01:15.
     */
    public final void startTimer() {

        handler = new Handler();

        timerTask = new Runnable() {
            @Override
            public void run() {

                binding.txtTime.setText(
                        String.format(
                                Locale.getDefault(),
                                "%02d:%02d",
                                ((elapsedSeconds % 3600) / 60),
                                (elapsedSeconds % 60)
                        )
                );

                elapsedSeconds++;

                handler.postDelayed(this, 1000);
            }
        };

        handler.post(timerTask);
    }

    /**
     * Orientation for the recorder: the sensor orientation minus the display rotation, kept in
     * 0..359. Example: sensor 270 with the display at ROTATION_90 gives (270 - 90 + 360) % 360 =
     * 180.
     */
    public final int getCameraRotation() {

        Camera.CameraInfo info = new Camera.CameraInfo();

        Camera.getCameraInfo(cameraId, info);

        int rotation =
                getWindowManager()
                        .getDefaultDisplay()
                        .getRotation();

        int degrees = 0;

        switch (rotation) {

            case Surface.ROTATION_0:
                degrees = 0;
                break;

            case Surface.ROTATION_90:
                degrees = 90;
                break;

            case Surface.ROTATION_180:
                degrees = 180;
                break;

            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Closes the image-source panel and restores the add-image icon and accent tint; called after
     * OK image results and when the panel button is tapped while open.
     */
    public void resetImageButton() {

        imagePanelOpen = false;

        binding.lLayoutChooseImage.setVisibility(View.GONE);

        binding.fabGallery.setImageDrawable(
                ContextCompat.getDrawable(
                        CameraActivity.this,
                        R.drawable.ic_add_image
                )
        );

        binding.fabGallery.setBackgroundTintList(
                ColorStateList.valueOf(
                        getResources().getColor(R.color.colorAccent)
                )
        );
    }

    /**
     * The order matters: initPreview creates prefs and preview, openCamera uses both, initScroller
     * needs the text view, setupSettings fills the grid labels that selectGridMode reads, and
     * applySpeed needs the scroller.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without camera and microphone the permission screen opens in place of this one.
        if (RequestPermissionsActivity.requestPermissionsIfNeeded(this)) {
            return;
        }

        binding = ActivityCameraBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // Keeps the display awake while the script scrolls and video records.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );

        textToShow =
                getIntent().getStringExtra("extra_text_show");

        initPreview();

        openCamera();

        setupListeners();

        initScroller();

        setupSettings();

        // From here the screen switches to camera id 1 with flash off and its button hidden, so it
        // always starts on that camera whatever openCamera opened.
        preview.refreshCamera(null, "off");

        binding.imgFlash.setImageDrawable(
                ContextCompat.getDrawable(
                        CameraActivity.this,
                        R.drawable.ic_flash_off
                )
        );

        flashOn = false;

        // The camera opened by openCamera is released before id 1 is opened.
        if (camera != null) {
            camera.release();
            camera = null;
        }

        cameraId = 1;

        binding.imgFlash.setVisibility(View.GONE);

        camera = Camera.open(cameraId);

        preview.attachCamera(camera, "off");

        scroller.attachView(binding.lRecentImage);

        selectGridMode();

        applyFont();

        // Mirror position 1, normal text, is forced on every start, replacing the stored choice.
        prefs.putInt("pref_mirror", 1);
        binding.mirrorSwitch.setCheckedTogglePosition(1);

        applyMirror();

        applySpeed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both branches release the camera, clear the flash state and cancel any countdown; a running
     * recording is first stopped and its controls reset as in toggleRecording, but no saved dialog
     * is shown.
     */
    @Override
    public void onPause() {

        super.onPause();

        if (recording) {

            try {
                mediaRecorder.stop();
            } catch (RuntimeException ignored) {
            }

            binding.imgCamera.setEnabled(true);
            binding.imgCamera.setClickable(true);
            binding.imgCamera.setAlpha(255);

            mediaRecorder.release();

            recording = false;

            handler.removeCallbacks(timerTask);

            binding.txtTime.setVisibility(View.GONE);

            elapsedSeconds = 0;

            binding.imgVideo.setImageDrawable(
                    getResources().getDrawable(R.drawable.vstart)
            );

            if (camera != null) {

                // Released so that openCamera in onResume can open it again.
                camera.release();

                camera = null;

                preview.attachCamera(null, "off");

                binding.imgFlash.setImageDrawable(
                        ContextCompat.getDrawable(
                                CameraActivity.this,
                                R.drawable.ic_flash_off
                        )
                );

                flashOn = false;
            }

            binding.countDownText.setVisibility(View.GONE);

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

        } else {

            if (camera != null) {

                // Released so that openCamera in onResume can open it again.
                camera.release();

                camera = null;

                preview.attachCamera(null, "off");

                binding.imgFlash.setImageDrawable(
                        ContextCompat.getDrawable(
                                CameraActivity.this,
                                R.drawable.ic_flash_off
                        )
                );

                flashOn = false;
            }

            binding.countDownText.setVisibility(View.GONE);

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Reopens the camera released in onPause using the current cameraId; right after onCreate a
     * camera is already held, so only the grid is applied.
     */
    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    /**
     * Drags the script panel vertically. Touches in the bottom 70 dp of the main layout or the top
     * 40 dp of the screen are not handled. Example: a press at raw Y 500 with bottom margin 100
     * stores offset 400; moving to 550 sets bottom margin 150, top margin -150 and translation
     * 150.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        ViewGroup.MarginLayoutParams layoutParams;

        int rawY = (int) event.getRawY();

        // Returning false on ACTION_DOWN means the rest of that gesture is not delivered to this
        // listener.
        if (rawY > binding.mainLayout.getHeight() - ImageUtils.dpToPx(70) ||
                rawY < ImageUtils.dpToPx(40)) {

            return false;
        }

        int action = event.getAction() & MotionEvent.ACTION_MASK;

        if (action == MotionEvent.ACTION_DOWN) {

            this.touchOffset =
                    rawY -
                            ((RelativeLayout.LayoutParams) view.getLayoutParams()).bottomMargin;

        } else if (action == MotionEvent.ACTION_MOVE) {

            layoutParams =
                    (RelativeLayout.LayoutParams) view.getLayoutParams();

            layoutParams.bottomMargin = rawY - this.touchOffset;

            layoutParams.topMargin = -layoutParams.bottomMargin;

            view.setLayoutParams(layoutParams);

            view.animate()
                    .translationY(rawY - this.touchOffset)
                    .setDuration(0);
        }

        binding.rlSticker.invalidate();

        return true;
    }

    /**
     * The pref_fonttype index selects a FontStyle value; its name with underscores turned into
     * spaces labels the setting, and its font is applied to both the label and the script.
     */
    public void applyFont() {

        FontStyle[] fonts = FontStyle.getAllValues();

        binding.fontStyleText.setText(
                fonts[prefs.getInt("pref_fonttype")]
                        .toString()
                        .replace("_", " ")
        );

        binding.fontStyleText.setTypeface(
                ResourcesCompat.getFont(
                        this,
                        FontStyle.getFontResource(
                                fonts[prefs.getInt("pref_fonttype")]
                        )
                )
        );

        binding.textScrolling.setTypeface(
                ResourcesCompat.getFont(
                        this,
                        FontStyle.getFontResource(
                                fonts[prefs.getInt("pref_fonttype")]
                        )
                )
        );
    }

    /**
     * Called from the font list; saves the index, then redraws both texts through applyFont.
     */
    public void setFontType(FontStyle[] fonts, int index) {

        prefs.putInt("pref_fonttype", index);

        applyFont();
    }

    /**
     * Decodes the JPEG and, only when rotation is non-zero, redraws the bitmap through a matrix:
     * the EXIF rotation for camera 0, or a fixed flip and 270-degree turn for camera 1. A rotation
     * of 0 skips both, whichever camera took the picture.
     */
    public void savePhoto(int rotation, byte[] data) {

        BitmapFactory.Options options =
                new BitmapFactory.Options();

        Bitmap bitmap =
                BitmapFactory.decodeByteArray(
                        data,
                        0,
                        data.length,
                        options
                );

        if (rotation != 0) {

            Matrix matrix = new Matrix();

            matrix.preRotate(rotation);

            // front camera: mirror horizontally, then rotate
            if (cameraId == 1) {

                matrix = new Matrix();

                Matrix mirrorMatrix = new Matrix();

                // Matrix values are a row-major 3x3: -1 scales x, 1 scales y and 1 fills the
                // perspective slot, which makes a horizontal flip about x = 0.
                float[] mirrorValues = new float[9];
                mirrorValues[0] = -1.0F;
                mirrorValues[4] = 1.0F;
                mirrorValues[8] = 1.0F;

                mirrorMatrix.setValues(mirrorValues);

                matrix.postConcat(mirrorMatrix);

                // preRotate puts the turn on the point side, so each point is turned 270 degrees
                // first and flipped second.
                matrix.preRotate(270.0F);
            }

            bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    matrix,
                    false
            );
        }

        // FileStorage picks the location from the file name; the bitmap is then written as a JPEG
        // at quality 100 to the path it returns, and a write failure is only printed.
        savedPhotoPath = FileStorage.saveBitmap(
                this,
                "Image_" + System.currentTimeMillis() + ".jpg",
                bitmap
        );

        try {

            FileOutputStream fos =
                    new FileOutputStream(savedPhotoPath);

            bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    fos
            );

            fos.flush();

            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires every button, slider and sticker callback. It runs before initScroller in onCreate;
     * that order holds only because these listeners touch scroller when fired, not when installed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupListeners() {

        binding.imgContents.setOnClickListener(view -> {

            if (recording)
                return;

            Intent intent = new Intent(
                    CameraActivity.this,
                    ListContentsActivity.class
            );

            intent.putExtra("fromcamera", true);

            // onActivityResult matches request code 8 to replace the script text; tapping is
            // ignored while recording.
            startActivityForResult(intent, 8);
        });

        binding.manageScriptLayout.setOnTouchListener(this);

        binding.imgScript.setOnClickListener(
                v -> showWithSlideUp(binding.relSetting)
        );

        // Camera switch, ignored while recording: flips cameraId between 0 and 1, shows the flash
        // button only for 0, and releases the old camera before opening the new id. Flash always
        // ends off.
        binding.imgSwitch.setOnClickListener(view -> {

            if (recording)
                return;

            preview.refreshCamera(null, "off");

            binding.imgFlash.setImageDrawable(
                    ContextCompat.getDrawable(
                            CameraActivity.this,
                            R.drawable.ic_flash_off
                    )
            );

            flashOn = false;

            if (camera != null) {
                camera.release();
                camera = null;
            }

            if (cameraId == 0) {

                cameraId = 1;

                binding.imgFlash.setVisibility(View.GONE);

            } else {

                cameraId = 0;

                binding.imgFlash.setVisibility(View.VISIBLE);
            }

            camera = Camera.open(cameraId);

            preview.attachCamera(camera, "off");
        });

        binding.imgSpeedPlus.setOnClickListener(v -> increaseSpeed());

        binding.imgSpeedMinus.setOnClickListener(v -> decreaseSpeed());

        binding.seekSpeedUp.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(
                            SeekBar seekBar,
                            int progress,
                            boolean fromUser
                    ) {

                        // Only user drags count: the value becomes the scroller speed and is
                        // saved, scrolling restarts from its current position, and the label shows
                        // the raw value.
                        if (fromUser) {

                            scroller.setSpeed(progress);

                            scroller.stopScrolling();

                            scroller.startScrolling(
                                    scrollSpeed,
                                    scroller.scrollPosition
                            );

                            binding.textViewSpeed.setText(
                                    String.valueOf(progress)
                            );

                            prefs.putInt(
                                    "pref_timespped",
                                    progress
                            );
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                }
        );

        binding.fabGallery.setOnClickListener(
                this::toggleImagePanel
        );

        binding.btnGallery.setOnClickListener(
                this::pickImage
        );

        binding.btnWebImage.setOnClickListener(
                this::openWebPage
        );

        binding.btnDetect.setOnClickListener(
                this::pickImageFromContent
        );

        binding.btnDelete.setOnClickListener(
                this::removeCurrentSticker
        );

        binding.lCameraView.setOnClickListener(
                this::hideStickerPanels
        );

        binding.stickerView.setStickerListener(
                new StickerView.StickerListener() {

                    @Override
                    public void onStickerTouchedDown(Sticker sticker) {
                        Log.d("CameraActivity", "onStickerTouchedDown");
                    }

                    @Override
                    public void onStickerClicked(Sticker sticker) {

                        binding.stickerView.setBorder(true);

                        showWithSlideUp(binding.lBottomEdit);

                        if (binding.rSeekbarTransparency.getVisibility() == View.VISIBLE) {
                            binding.rSeekbarTransparency.setVisibility(View.GONE);
                        }

                        if (binding.rSeekbarContrast.getVisibility() == View.VISIBLE) {
                            binding.rSeekbarContrast.setVisibility(View.GONE);
                        }

                        // A clicked sticker's unscaled bitmap becomes the zoom source; a sticker
                        // without an entry makes it null.
                        originalBitmap =
                                stickerBitmaps.get(
                                        binding.stickerView.getStickerIndex(
                                                sticker.getDrawable()
                                        )
                                );

                        stickerAlpha =
                                sticker.getDrawable().getAlpha();

                        // Puts the transparency thumb where it was set: alpha 200 gives progress
                        // 55.
                        binding.skImageTransparency.setProgress(
                                maxAlpha - stickerAlpha
                        );
                    }

                    @Override
                    public void onStickerDoubleTapped(Sticker sticker) {
                        Log.d("CameraActivity", "onDoubleTapped: double tap will be with two click");
                    }

                    @Override
                    public void onStickerDeleted(Sticker sticker) {

                        Log.d(
                                "CameraActivity",
                                "onStickerDeleted   " +
                                        binding.stickerView.deletedIndex
                        );

                        int deleteIndex =
                                binding.stickerView.deletedIndex;

                        stickerBitmaps.remove(deleteIndex);

                        // shift the bitmaps after the removed one down by one index
                        for (int i = deleteIndex;
                             i < stickerBitmaps.size();
                             i++) {

                            selectedBitmap =
                                    stickerBitmaps.get(i + 1);

                            stickerBitmaps.put(i, selectedBitmap);
                        }

                        // After a delete the slider state goes back to full opacity and zoom 1,
                        // and the edit bar hides.
                        stickerAlpha = 255;

                        zoomScale = 1.0f;

                        binding.skImageContrast.setProgress(10);

                        binding.skImageTransparency.setProgress(0);

                        Log.d(
                                "CameraActivity",
                                "onStickerDeleted wdwe : " +
                                        stickerBitmaps.size() +
                                        ",  " +
                                        binding.stickerView.getStickerIndex(
                                                sticker.getDrawable()
                                        )
                        );

                        hideWithSlideDown(binding.lBottomEdit);
                    }

                    @Override
                    public void onStickerDragFinished(Sticker sticker) {
                        Log.d("CameraActivity", "onStickerDragFinished");
                    }

                    @Override
                    public void onStickerZoomFinished(Sticker sticker) {
                        Log.d("CameraActivity", "onStickerZoomFinished");
                    }

                    // A new sticker opens the edit bar with both slider panels closed.
                    @Override
                    public void onStickerAdded(Sticker sticker) {

                        showWithSlideUp(binding.lBottomEdit);

                        if (binding.rSeekbarTransparency.getVisibility() == View.VISIBLE) {
                            binding.rSeekbarTransparency.setVisibility(View.GONE);
                        }

                        if (binding.rSeekbarContrast.getVisibility() == View.VISIBLE) {
                            binding.rSeekbarContrast.setVisibility(View.GONE);
                        }
                    }
                }
        );

        // The reset button has no action; the image reset runs from imgSetting.
        binding.btnReset.setOnClickListener(
                CameraActivity::onNoOpClick
        );

        binding.btnContrast.setOnClickListener(
                this::showZoomPanel
        );

        binding.btnTransparency.setOnClickListener(
                this::showTransparencyPanel
        );

        binding.imgCloseSkContrast.setOnClickListener(
                this::closeZoomPanel
        );

        binding.imgCloseSkTransparency.setOnClickListener(
                this::closeTransparencyPanel
        );

        binding.imgSetting.setOnClickListener(
                this::resetStickerImage
        );

        binding.imgBack.setOnClickListener(
                this::onBackClicked
        );

        binding.imgCamera.setOnClickListener(
                this::takePhoto
        );

        binding.imgVideo.setOnClickListener(
                this::toggleRecording
        );

        binding.imgFlash.setOnClickListener(
                this::toggleFlash
        );

        binding.imgMenu.setOnClickListener(
                this::showPopupMenu
        );

        binding.btnEditInGallery.setOnClickListener(
                this::editSticker
        );

        // Range 0..100 in steps of one; the listener turns each band of ten into a zoom of 1 + 0.5
        // × band, so 37 gives 2.5, and only 100 gives 6.
        binding.skImageContrast.setMax(100);

        binding.skImageContrast.setKeyProgressIncrement(1);

        binding.skImageContrast.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(
                            SeekBar seekBar,
                            int progress,
                            boolean fromUser
                    ) {

                        if (progress >= 0 && progress < 10) {
                            zoomScale = 1f;

                        } else if (progress >= 10 && progress < 20) {
                            zoomScale = 1.5f;

                        } else if (progress >= 20 && progress < 30) {
                            zoomScale = 2f;

                        } else if (progress >= 30 && progress < 40) {
                            zoomScale = 2.5f;

                        } else if (progress >= 40 && progress < 50) {
                            zoomScale = 3f;

                        } else if (progress >= 50 && progress < 60) {
                            zoomScale = 3.5f;

                        } else if (progress >= 60 && progress < 70) {
                            zoomScale = 4f;

                        } else if (progress >= 70 && progress < 80) {
                            zoomScale = 4.5f;

                        } else if (progress >= 80 && progress < 90) {
                            zoomScale = 5f;

                        } else if (progress >= 90 && progress < 100) {
                            zoomScale = 5.5f;

                        } else if (progress == 100) {
                            zoomScale = 6f;
                        }

                        // Zoom always starts from a fresh copy of the unscaled bitmap, so moving
                        // the slider back and forth does not compound. The new drawable has
                        // default alpha, so stickerAlpha is applied again.
                        Bitmap zoomedBitmap =
                                ImageUtils.applyZoom(
                                        ImageUtils.copyBitmap(originalBitmap),
                                        zoomScale,
                                        0
                                );

                        if (binding.stickerView.getCurrentSticker() != null) {

                            binding.stickerView.getCurrentSticker()
                                    .setDrawable(
                                            new BitmapDrawable(
                                                    getResources(),
                                                    zoomedBitmap
                                            )
                                    );

                            binding.stickerView.getCurrentSticker()
                                    .setZoom(zoomScale);

                            binding.stickerView.getCurrentSticker()
                                    .setAlpha(stickerAlpha);

                            binding.stickerView.invalidate();
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                }
        );

        // Range 0..254 with alpha = 255 - progress, so progress 0 is opaque and 254 gives alpha 1.
        binding.skImageTransparency.setMax(maxAlpha - minAlpha);

        binding.skImageTransparency.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(
                            SeekBar seekBar,
                            int progress,
                            boolean fromUser
                    ) {

                        stickerAlpha =
                                maxAlpha - progress;

                        binding.stickerView.getCurrentSticker()
                                .setAlpha(stickerAlpha);

                        binding.stickerView.setLocked(false);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                }
        );
    }

    /**
     * Called by the scroller; the value replaces the step used by increaseSpeed and decreaseSpeed.
     */
    @Override
    public void onScrollSpeedChanged(int speed) {
        this.scrollSpeed = speed;
    }

    // With the auto-record-stop setting on, the end of the script stops a running recording as a
    // second tap on the video button does.
    @Override
    public void onScrollEnd() {
        if (recording && prefs.getBoolean("pref_autorecord")) {
            toggleRecording(binding.imgVideo);
        }
    }

    /**
     * Selects the grid toggle whose label equals the stored string exactly, with no trimming or
     * case folding; when nothing matches, the toggle keeps its current position.
     */
    public final void selectGridMode() {
        if (prefs.getString("pref_grid") != null) {
            for (int i = 0; i < gridLabels.size(); i++) {
                Log.d("grid", gridLabels.get(i));
                if (prefs.getString("pref_grid").equals(gridLabels.get(i))) {
                    binding.gridSwitch.setCheckedTogglePosition(i);
                }
            }
        }
    }

    /**
     * Used by FontAdapter so each row is drawn in its own font.
     */
    public Typeface getFontTypeface(int position, FontStyle[] fonts) {
        return ResourcesCompat.getFont(this, FontStyle.getFontResource(fonts[position]));
    }

    /**
     * Converts a 0..1 alpha to 0..255 by truncation: 1.0 gives 255 and 0.5 gives 127.
     */
    public int toAlphaInt(float alpha) {
        return ((int) alpha * 255) > 255 ? 255 : (int) (alpha * 255);
    }

    /**
     * Request 8 comes from the contents list, and an OK result's data Uri string becomes the
     * script text. Other request codes and non-OK results change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 8:
                if (resultCode != RESULT_OK) {
                    return;
                }
                textToShow = data.getData().toString();
                binding.textScrolling.setText(textToShow);
                break;
        }
    }

    /**
     * Closes the settings panel if it is open; otherwise turns the flash off, reopening the
     * default camera if it was released, and finishes.
     */
    @Override
    public void onBackPressed() {
        if (binding.relSetting.getVisibility() == View.VISIBLE) {
            hideWithSlideDown(binding.relSetting);
        } else {
            if (flashOn) {
                try {
                    if (camera == null) camera = Camera.open();
                } catch (Exception e) {
                    Log.d("CameraActivity", e.getMessage() + "");
                }

                preview.attachCamera(camera, "off");
                binding.imgFlash.setImageDrawable(ContextCompat.getDrawable(CameraActivity.this, R.drawable.ic_flash_off));
                flashOn = false;
            }
            finish();
        }
    }

    /**
     * The surface callbacks are registered in initPreview but do no work here.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * A stored speed of 0 counts as unset and gives 40. The stored value goes straight to the
     * scroller, the slider and the label.
     */
    public final void applySpeed() {
        if (prefs.getInt("pref_timespped") == 0) {
            scroller.setSpeed(40);
            binding.seekSpeedUp.setProgress(40);
            binding.textViewSpeed.setText(String.valueOf(40));
        } else {
            scroller.setSpeed(prefs.getInt("pref_timespped"));
            binding.seekSpeedUp.setProgress(prefs.getInt("pref_timespped"));
            binding.textViewSpeed.setText(String.valueOf(prefs.getInt("pref_timespped")));
        }
    }

    public static void onNoOpClick(View view) {
    }

    /**
     * Font list for the bottom sheet; an inner class because it reads prefs and calls the
     * activity's font methods.
     */
    public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
        public FontStyle[] fonts;
        public Context context;
        /**
         * Row of the stored font, marked with the check icon.
         */
        public int selectedFontIndex = -1;
        public BottomSheetDialog dialog;

        public FontAdapter(FontStyle[] fonts, CameraActivity context, BottomSheetDialog dialog) {
            this.fonts = fonts;
            this.context = context;
            this.dialog = dialog;
            selectedFontIndex = prefs.getInt("pref_fonttype");
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.single_selected_item, parent, false);
            return new FontViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FontViewHolder holder, int position) {
            holder.titleView.setText(fonts[position].toString().replace("_", " "));
            holder.titleView.setTypeface(getFontTypeface(position, fonts));

            if (selectedFontIndex == position) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }

            // A click saves that font and closes the sheet, so the check marks are never redrawn
            // in place.
            holder.itemView.setOnClickListener(
                    v -> selectFont(position, v)
            );
        }

        public void selectFont(int position, View view) {
            setFontType(fonts, position);
            dialog.dismiss();
        }

        @Override
        public int getItemCount() {
            return fonts.length;
        }

        public class FontViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public ImageView checkIcon;

            public FontViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.text1);
                checkIcon = itemView.findViewById(R.id.right_tik);
            }
        }
    }

    /**
     * With a positive pre-timer, shows a countdown and starts recording when it finishes;
     * otherwise starts at once. An IOException from startRecording is only printed.
     */
    public final void startRecordingWithCountdown() {

        Log.e("preSec", "" + preRecordSeconds);

        if (preRecordSeconds > 0) {

            binding.countDownText.setVisibility(View.VISIBLE);

            countDownTimer = new CountDown(
                    preRecordSeconds * 1000,
                    1000,
                    new CountDown.Listener() {

                        @Override
                        public void onTick(long millisUntilFinished) {

                            // Converts remaining milliseconds to a displayed second count one
                            // above the whole seconds left, trimming the extra on the first tick
                            // of the 5 and 10 presets. With 5 s, 5000 ms left gives 6, shown as 5;
                            // 3200 ms left gives 4.
                            int sec = (int) (millisUntilFinished / 1000) + 1;

                            if (preRecordSeconds == 5 && sec == 6) {
                                sec -= 1;
                            } else if (preRecordSeconds == 10 && sec == 11) {
                                sec -= 1;
                            }

                            binding.countDownText.setText("" + sec);

                            Log.e("preSec onTick",
                                    "" + binding.countDownText.getText());
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onFinish() {

                            // Posted to the UI thread before views change and the recorder starts.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {

                                    binding.countDownText.setVisibility(View.GONE);

                                    countDownTimer.cancel();

                                    try {
                                        startRecording();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
            );

            countDownTimer.start();

        } else {

            try {
                startRecording();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches the UI into recording mode, then builds a new MediaRecorder around the open camera
     * using the high-quality camcorder profile. The flag, the timer and the disabled photo button
     * are all set before prepare(), and undone if prepare or start throws.
     */
    public void startRecording() throws IOException {

        binding.imgVideo.setImageDrawable(
                getResources().getDrawable(R.drawable.vstop)
        );

        recording = true;

        binding.txtTime.setVisibility(View.VISIBLE);

        startTimer();

        binding.imgCamera.setEnabled(false);
        binding.imgCamera.setClickable(false);
        binding.imgCamera.setAlpha(50);

        // unlock hands the camera to MediaRecorder and must come before setCamera; the failure
        // path below locks it again.
        camera.unlock();

        CamcorderProfile profile =
                CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);

        // The recorder from initPreview or from the previous recording is released and replaced
        // with a fresh one.
        mediaRecorder.release();

        mediaRecorder = new MediaRecorder();

        mediaRecorder.setCamera(camera);

        // Sources come before setOutputFormat, and encoders, output file and sizes after it, as
        // MediaRecorder's state order requires.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        mediaRecorder.setOutputFormat(profile.fileFormat);

        mediaRecorder.setAudioEncoder(profile.audioCodec);
        mediaRecorder.setVideoEncoder(profile.videoCodec);

        savedVideoPath =
                FileStorage.createVideoFile(
                        this,
                        "Video_" + System.currentTimeMillis() + ".mp4"
                );

        mediaRecorder.setOutputFile(savedVideoPath);

        mediaRecorder.setVideoSize(
                profile.videoFrameWidth,
                profile.videoFrameHeight
        );

        mediaRecorder.setVideoFrameRate(profile.videoFrameRate);

        if (timeLapse) {
            // Time lapse sets how often frames are captured while the file keeps the profile's
            // frame rate for playback.
            mediaRecorder.setCaptureRate(17.5);
        }

        mediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);

        mediaRecorder.setAudioEncodingBitRate(profile.audioBitRate);

        mediaRecorder.setAudioChannels(profile.audioChannels);

        mediaRecorder.setAudioSamplingRate(profile.audioSampleRate);

        // Stored in the file so that players rotate the video; the value comes from
        // getCameraRotation.
        mediaRecorder.setOrientationHint(getCameraRotation());

        mediaRecorder.setPreviewDisplay(
                surfaceHolder.getSurface()
        );

        // prepare() must run before start(), and both after setOutputFile and setPreviewDisplay. A
        // failure here leaves recording mode as a stop does, with no saved dialog.
        try {

            mediaRecorder.prepare();

            mediaRecorder.start();

        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            camera.lock();
            recording = false;
            handler.removeCallbacks(timerTask);
            binding.txtTime.setVisibility(View.GONE);
            elapsedSeconds = 0;
            binding.imgVideo.setImageDrawable(getResources().getDrawable(R.drawable.vstart));
            binding.imgCamera.setEnabled(true);
            binding.imgCamera.setClickable(true);
            binding.imgCamera.setAlpha(255);
        }
    }

    /**
     * This raises the step by one, up to 16. The label shows the step number, while the scroller
     * and the stored preference get speedTable[step]; for example, step 6 sends 26. Scrolling
     * restarts only if it is not paused.
     */
    public void increaseSpeed() {

        // At step 16 the call does nothing.
        if (scrollSpeed < 16) {

            binding.textViewSpeed.setText(
                    "" + (scrollSpeed + 1)
            );

            scrollSpeed++;

            scroller.setSpeed(speedTable[scrollSpeed]);

            if (!scroller.paused) {

                scroller.startScrolling(
                        speedTable[scrollSpeed],
                        scroller.scrollPosition
                );
            }

            prefs.putInt("pref_timespped", speedTable[scrollSpeed]);
        }
    }

    /**
     * Counterpart of increaseSpeed that lowers the step down to 1; step 2 becomes 1 and sends 35,
     * and at step 1 the call does nothing.
     */
    public void decreaseSpeed() {

        if (scrollSpeed > 1) {

            binding.textViewSpeed.setText(
                    "" + (scrollSpeed - 1)
            );

            scrollSpeed--;

            scroller.setSpeed(speedTable[scrollSpeed]);

            if (!scroller.paused) {

                scroller.startScrolling(
                        speedTable[scrollSpeed],
                        scroller.scrollPosition
                );
            }

            prefs.putInt("pref_timespped", speedTable[scrollSpeed]);
        }
    }

    /**
     * Indexed by step 1..16, so index 0 is never reached by the two speed methods; the values fall
     * as the step rises.
     */
    public int[] speedTable = new int[]{
            0, 35, 33, 31, 29, 27, 26, 20,
            19, 15, 10, 7, 5, 4, 3, 2, 1
    };

    /**
     * On OK the colour is saved and applied to the script text and the colour swatch; cancel does
     * nothing.
     */
    public void showColorPicker() {

        ColorPickerDialog.create(this)
                .setTitle("Choose color")
                .setStyle(ColorPickerStyle.Style.FLOWER)
                .setColumns(12)
                .setPositiveButton(
                        "ok",
                        new ColorPickerCallback() {

                            @Override
                            public void onColorSelected(
                                    DialogInterface dialogInterface,
                                    int color,
                                    Integer[] allColors
                            ) {

                                prefs.putInt("pref_textcolor", color);

                                binding.textScrolling.setTextColor(color);

                                binding.cardColor.setBackgroundColor(color);
                            }
                        }
                )
                .setNegativeButton(
                        "cancel",
                        (dialog, which) -> {
                        }
                )
                .build()
                .show();
    }

    /**
     * Bottom sheet holding the font list, opened fully expanded; the cancel view only dismisses
     * it.
     */
    public void showFontDialog() {

        BottomSheetDialog dialog =
                new BottomSheetDialog(
                        this,
                        R.style.CustomBottomSheetDialogTheme
                );

        dialog.setContentView(R.layout.font_dialog);

        RecyclerView recyclerView =
                dialog.findViewById(R.id.recyclerview);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);

        FontStyle[] fonts =
                FontStyle.getAllValues();

        recyclerView.setAdapter(
                new FontAdapter(fonts, this, dialog)
        );

        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        dialog.show();

        dialog.findViewById(R.id.cancle)
                .setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }
                );
    }

    /**
     * Position 1 keeps the text normal; any other position flips it horizontally.
     */
    public void applyMirror() {

        if (prefs.getInt("pref_mirror") == 1) {
            binding.textScrolling.setScaleX(1);
        } else {
            binding.textScrolling.setScaleX(-1);
        }
    }

    /**
     * Acts only on VISIBLE views, and showWithSlideUp only on GONE ones, so an INVISIBLE view is
     * left alone by both and repeated calls do not replay the animation.
     */
    public void hideWithSlideDown(View view) {

        if (view.getVisibility() == View.VISIBLE) {

            view.setVisibility(View.GONE);

            view.startAnimation(slideDownAnim);
        }
    }

    public void showWithSlideUp(View view) {

        if (view.getVisibility() == View.GONE) {

            view.setVisibility(View.VISIBLE);

            view.startAnimation(slideUpAnim);
        }
    }

    /**
     * Downloads a bitmap from a URL off the UI thread and adds it as a sticker. It writes the
     * activity's fields only from onPostExecute, which runs on the UI thread.
     */
    public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        public boolean saveToGallery;

        public ImageLoadTask(boolean saveToGallery) {
            this.saveToGallery = saveToGallery;
        }

        @Override
        public Bitmap doInBackground(String... params) {

            // Only the first argument is used. Any failure, such as a malformed URL or a stream
            // that does not decode, yields null.
            String urlString = params[0];

            Bitmap bitmap = null;

            try {

                URL url =
                        new URL(urlString);

                try (InputStream stream = url.openStream()) {
                    bitmap =
                            BitmapFactory.decodeStream(
                                    stream
                            );
                }

            } catch (Exception e) {
                Log.e("Error Message", e.getMessage() + "");
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap result) {

            ProgressHelper.dismiss();

            // A null bitmap ends the task after the progress is dismissed, with no message.
            if (result == null) {
                return;
            }

            // isDownload from the web screen also saves a copy, and that path goes into
            // savedPhotoPath.
            if (saveToGallery) {

                savedPhotoPath = FileStorage.saveBitmap(
                        CameraActivity.this,
                        "Image_" + System.currentTimeMillis() + ".jpg",
                        result
                );
            }

            originalBitmap = result;

            BitmapDrawable bitmapDrawable =
                    new BitmapDrawable(
                            getResources(),
                            result
                    );

            binding.stickerView.addSticker(
                    new DrawableSticker(bitmapDrawable)
            );

            // Keyed the same way as the picker results, by the index read right after addSticker.
            stickerBitmaps.put(
                    binding.stickerView.getStickerIndex(bitmapDrawable),
                    result
            );
        }

        @Override
        public void onPreExecute() {

            super.onPreExecute();

            ProgressHelper.show(CameraActivity.this);
        }
    }
}
