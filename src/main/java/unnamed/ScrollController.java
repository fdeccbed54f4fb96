package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.vksoft.telepromter.video.captions.R;

import java.util.ArrayList;

/**
 * Scrolls the script one pixel per step while playing; the speed is the delay between steps in
 * ms, so smaller is faster, and it stops by itself at the end of the script and tells the
 * listener. The play image plays and pauses, the chronometer counts the playing time, and the
 * header and the attached views step aside (invisible) while the script plays.
 */
public class ScrollController {

    public int scrollPosition;
    public boolean paused = true;

    private final Context context;
    private final ScrollSpeedListener listener;
    private final ScrollView scrollView;
    private final Chronometer chronometer;
    private final ImageView playImage;
    private final LinearLayout header;
    private final int scrollOffset;
    private final ArrayList<View> attachedViews = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int speed;
    private long playedMs;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            int before = scrollView.getScrollY();
            scrollView.scrollTo(0, before + 1);
            scrollPosition = scrollView.getScrollY();
            if (scrollPosition == before) {
                pause();
                listener.onScrollEnd();
            } else {
                handler.postDelayed(this, speed);
            }
        }
    };

    public ScrollController(Context context, ScrollSpeedListener listener, ScrollView scrollView,
                            Chronometer chronometer, ImageView playImage, LinearLayout header,
                            int scrollOffset) {
        this.context = context;
        this.listener = listener;
        this.scrollView = scrollView;
        this.chronometer = chronometer;
        this.playImage = playImage;
        this.header = header;
        this.scrollOffset = scrollOffset;
    }

    /** Puts the script at its start offset and makes the play image play and pause it. */
    public void prepare() {
        scrollPosition = scrollOffset;
        scrollView.scrollTo(0, scrollOffset);
        playImage.setOnClickListener(v -> {
            if (paused) {
                startScrolling(speed, scrollView.getScrollY());
            } else {
                pause();
            }
        });
    }

    /** Sets the step delay; it does not call the listener. */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /** Starts paused, with the chronometer at zero. */
    public void initScrolling() {
        pause();
        playedMs = 0;
        chronometer.setBase(SystemClock.elapsedRealtime());
    }

    /** Hides this view too while the script plays. */
    public void attachView(View view) {
        attachedViews.add(view);
    }

    /**
     * Pauses and tells the listener the speed last set, so a restart that reads the listener's
     * value back (the speed slider's) goes on at that speed.
     */
    public void stopScrolling() {
        pause();
        listener.onScrollSpeedChanged(speed);
    }

    /** Plays from the given position with the given step delay. */
    public void startScrolling(int speed, int position) {
        this.speed = speed;
        handler.removeCallbacks(step);
        scrollView.scrollTo(0, position);
        scrollPosition = scrollView.getScrollY();
        if (paused) {
            paused = false;
            chronometer.setBase(SystemClock.elapsedRealtime() - playedMs);
            chronometer.start();
            playImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pause));
            showControls(View.INVISIBLE);
        }
        handler.postDelayed(step, speed);
    }

    private void pause() {
        handler.removeCallbacks(step);
        if (!paused) {
            paused = true;
            playedMs = SystemClock.elapsedRealtime() - chronometer.getBase();
            chronometer.stop();
            playImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play_circle_filled));
            showControls(View.VISIBLE);
        }
    }

    private void showControls(int visibility) {
        header.setVisibility(visibility);
        for (View view : attachedViews) {
            view.setVisibility(visibility);
        }
    }
}
