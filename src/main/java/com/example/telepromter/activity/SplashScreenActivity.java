/*
 * Shows a full-screen splash. It hides the action bar and the system bars, extends into display
 * cutouts on API 28 and above, and hides the bars again whenever they reappear. Startup runs in
 * two steps through a SplashGate: its constructor receives proceedWhenReady, which calls
 * gate.start with openListContents, and that opens ListContentsActivity and finishes the splash.
 * onDestroy releases the gate and clears the field.
 */
package com.example.telepromter.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.telepromter.utils.TeleprompterApplication;
import com.vksoft.telepromter.video.captions.R;

import unnamed.InitHelper;
import unnamed.SplashGate;

/**
 * Full-screen splash shown while the app starts; it then opens {@link ListContentsActivity}.
 */
public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Helper for splash gating.
     */
    public SplashGate gate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        new InitHelper(this);
        ((TeleprompterApplication) getApplicationContext()).getAppOpenManager();

        hideSystemUi();
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onUiVisibilityChanged);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        gate = new SplashGate(this, this::proceedWhenReady);
    }

    private void proceedWhenReady() {
        gate.start(this, this::openListContents);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (gate != null) {
            gate.release();
            gate = null;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Terminates the process right after finishing the splash.
        System.exit(0);
    }

    public final void hideSystemUi() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.hide();
        }
        // With IMMERSIVE_STICKY, swiped-in bars show only briefly and the layout flags keep
        // content from shifting.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Requests a 32-bit RGBA window surface once the window is attached.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    private void onUiVisibilityChanged(int visibility) {
        // A cleared FULLSCREEN bit means the system bars are visible again, so they are hidden
        // once more.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            hideSystemUi();
        }
    }

    private void openListContents() {
        Intent intent = new Intent(this, ListContentsActivity.class);
        startActivity(intent);
        finish();
    }
}
