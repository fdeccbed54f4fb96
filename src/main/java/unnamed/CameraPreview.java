package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * Shows the attached camera's preview on this surface, and starts it again whenever the surface
 * is (re)created or changes size.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    /** Sets the flash mode ("on" or "off") where the camera offers it and shows its preview. */
    public void attachCamera(Camera camera, String flash) {
        this.camera = camera;
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(flash)) {
            parameters.setFlashMode(flash);
            camera.setParameters(parameters);
        }
        startPreview();
    }

    /** Stops the current preview, then shows the given camera, if any. */
    public void refreshCamera(Camera camera, String flash) {
        stopPreview();
        attachCamera(camera, flash);
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (Exception e) {
            Log.d("CameraPreview", "startPreview: " + e.getMessage());
        }
    }

    private void stopPreview() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception e) {
                Log.d("CameraPreview", "stopPreview: " + e.getMessage());
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            stopPreview();
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopPreview();
    }
}
