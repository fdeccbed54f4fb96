package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the splash on screen for a short while, then calls back. start goes on to the next step,
 * and release drops whatever is still pending, so a closed splash opens nothing.
 */
public class SplashGate {
    public static final long SPLASH_MILLIS = 1500;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public SplashGate(Activity activity, Runnable onReady) {
        handler.postDelayed(onReady, SPLASH_MILLIS);
    }

    public void start(Activity activity, Runnable next) {
        handler.post(next);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
