/*
 * Registers Robolectric shadow state for permissions, two cameras, a camcorder profile and
 * storage, then builds a CameraActivity carrying the given script text. All shadow state is set
 * before the activity is built, because setup() takes it through create, start and resume at once.
 */
package com.example.telepromter.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/**
 * Starts CameraActivity under Robolectric as a device would have it: permissions granted, a back
 * camera (0) and a front camera (1), a high-quality camcorder profile, a Pictures folder and
 * plenty of free external storage.
 */
public final class CameraTestSupport {

    /**
     * Default text for tests that do not care what the teleprompter shows.
     */
    public static CameraActivity start() {
        return start("Script text");
    }

    public static CameraActivity start(String text) {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the camera screen does not hand off to the permission screen, which
        // it does when these are missing.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // facing equals the id, so id 0 is CAMERA_FACING_BACK (0) and id 1 is
            // CAMERA_FACING_FRONT (1); the back sensor sits at 90 degrees and the front at 270.
            info.facing = id;
            info.orientation = id == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
        }
        // Registered for camera 0 only, at QUALITY_HIGH: 1280x720 H.264 at 8 Mbit/s and 30 fps in
        // MPEG-4, with 128 kbit/s stereo AAC at 44.1 kHz.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
                ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_HIGH,
                        MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                        8_000_000, 30, 1280, 720, MediaRecorder.AudioEncoder.AAC, 128_000,
                        44_100, 2));
        File storage = Environment.getExternalStorageDirectory();
        new File(storage, Environment.DIRECTORY_PICTURES).mkdirs();
        // 4 KB blocks: 100,000 free blocks is about 400 MB.
        ShadowStatFs.registerStats(storage, 200_000, 100_000, 100_000);
        // The script travels under the "extra_text_show" key, the same key the list screen uses
        // when it starts the camera.
        Intent intent = new Intent(app, CameraActivity.class).putExtra("extra_text_show", text);
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }
}
