package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down totalMs on the main thread: onTick with the time left, at once and then every
 * intervalMs, and onFinish when the time is up; cancel stops it and reports onCancel.
 */
public class CountDown {

    public interface Listener {
        void onTick(long millisUntilFinished);

        void onCancel();

        void onFinish();
    }

    private final long totalMs;
    private final long intervalMs;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                listener.onFinish();
            } else {
                listener.onTick(left);
                handler.postDelayed(this, Math.min(left, intervalMs));
            }
        }
    };

    public CountDown(long totalMs, long intervalMs, Listener listener) {
        this.totalMs = totalMs;
        this.intervalMs = intervalMs;
        this.listener = listener;
    }

    public void start() {
        endTime = SystemClock.elapsedRealtime() + totalMs;
        handler.post(tick);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
        listener.onCancel();
    }
}
