/*
 * Keeps stickers in a list whose order is the drawing order, so the last one is on top and is the
 * one a touch finds first. dispatchDraw paints the child views, then each sticker, then an outline
 * around the current sticker when border is on. onTouchEvent runs a small gesture state machine:
 * NONE at first touch, DRAG once the finger moves past the touch slop, ZOOM when a second finger
 * lands. Every move rebuilds the sticker's matrix from a snapshot taken when the gesture started
 * instead of adding up small steps. The listener hears about adds, deletes, touch-downs, clicks,
 * double taps and the end of drags and zooms.
 */
package com.example.telepromter.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.Sticker;

/**
 * Draws stickers over its children. A touch picks the topmost sticker under the finger, which
 * becomes the current one: one finger drags it, two fingers pinch-zoom it, a tap clicks it and a
 * second quick tap double-taps it.
 */
public class StickerView extends FrameLayout {

    public interface StickerListener {
        void onStickerTouchedDown(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerAdded(Sticker sticker);
    }

    /**
     * Gesture states; mode goes back to NONE at every ACTION_DOWN and ACTION_UP.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;

    /**
     * Index order is drawing order: later stickers paint over earlier ones and win hit tests.
     */
    public final ArrayList<Sticker> stickers = new ArrayList<>();
    public Sticker currentSticker;
    public StickerListener listener;
    /** The index the last removed sticker had. */
    public int deletedIndex = -1;
    /**
     * border outlines the current sticker, locked makes onTouchEvent ignore all touches, and
     * constrained pulls dragged stickers back inside the view.
     */
    public boolean border, locked, constrained;

    private final Paint borderPaint = new Paint();
    /**
     * Copy of the sticker's matrix at the start of a drag or pinch, which each move starts from
     * afresh.
     */
    private final Matrix downMatrix = new Matrix();
    private final int touchSlop;
    private int mode;
    /**
     * downX and downY hold the first finger's position at ACTION_DOWN; downDistance, midX and midY
     * hold the two fingers' spacing and midpoint when the second one landed.
     */
    private float downX, downY, downDistance, midX, midY;
    /**
     * lastClicked and lastClickTime remember the previous click for double-tap detection.
     */
    private long lastClickTime;
    private Sticker lastClicked;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
        // The platform's scaled touch slop in pixels; movement up to this distance still counts as
        // a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Adds the sticker centred in the view and makes it the current one. */
    public void addSticker(Sticker sticker) {
        // Centring uses the view's current size: in a 1080x1920 view a 200x100 sticker is
        // translated to (440, 910), and any earlier transform on its matrix is replaced.
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f,
                (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /** The index of the sticker showing this drawable, or -1. */
    public int getStickerIndex(Drawable drawable) {
        for (int i = 0; i < stickers.size(); i++) {
            // Compared by identity, so an equal but different Drawable object is not a match.
            if (stickers.get(i).getDrawable() == drawable) {
                return i;
            }
        }
        return -1;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /** Removes the sticker, keeping its index in deletedIndex; then no sticker is current. */
    public void removeSticker(Sticker sticker) {
        // deletedIndex is overwritten even when the sticker is absent, and then it reads -1.
        deletedIndex = stickers.indexOf(sticker);
        if (deletedIndex < 0) {
            return;
        }
        stickers.remove(deletedIndex);
        // The listener still sees the removed sticker as current: it resets the edit bar's
        // sliders, whose listeners act on the current sticker.
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
        // The current sticker is cleared only when it is the one removed; removing another sticker
        // leaves the current one as it was.
        if (currentSticker == sticker) {
            currentSticker = null;
        }
        invalidate();
    }

    public void setBorder(boolean border) {
        this.border = border;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setStickerListener(StickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so stickers and the border appear over them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (border && currentSticker != null) {
            canvas.drawRect(currentSticker.getMappedBound(), borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false hands the touch on to whatever sits below, so nothing is picked or moved
        // while locked.
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Sticker touched = findSticker(event.getX(), event.getY());
                if (touched == null) {
                    // A down that misses every sticker is refused, so this view gets no more
                    // events from that gesture and the current sticker stays as it was.
                    return false;
                }
                currentSticker = touched;
                // The gesture starts in NONE, so small jitter under the slop still ends as a
                // click.
                mode = NONE;
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(touched.matrix);
                if (listener != null) {
                    listener.onStickerTouchedDown(touched);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; the snapshot is taken again from the
                // current matrix, so any drag done so far is kept and the zoom scales from there.
                if (currentSticker != null && event.getPointerCount() == 2) {
                    mode = ZOOM;
                    downDistance = distance(event);
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    downMatrix.set(currentSticker.matrix);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentSticker == null) {
                    return true;
                }
                if (mode == ZOOM && event.getPointerCount() >= 2 && downDistance > 0) {
                    // Scale is the current finger spacing over the spacing at the pinch's start,
                    // about the midpoint saved then: 100 px growing to 150 px gives 1.5. The
                    // downDistance > 0 test avoids dividing by zero when both fingers landed on
                    // the same point.
                    float scale = distance(event) / downDistance;
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postScale(scale, scale, midX, midY);
                } else if (mode != ZOOM) {
                    float dx = event.getX() - downX, dy = event.getY() - downY;
                    // With a slop of 8 px, a move of (6, 6) is about 8.49 px, so the drag starts,
                    // and the sticker jumps the whole (6, 6) because translation is measured from
                    // the down point.
                    if (mode == NONE && Math.hypot(dx, dy) > touchSlop) {
                        mode = DRAG;
                    }
                    if (mode == DRAG) {
                        currentSticker.matrix.set(downMatrix);
                        currentSticker.matrix.postTranslate(dx, dy);
                        if (constrained) {
                            constrain(currentSticker);
                        }
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // mode is not reset here, so each later pointer lift in the same gesture reports
                // the zoom as finished again.
                if (mode == ZOOM && currentSticker != null && listener != null) {
                    listener.onStickerZoomFinished(currentSticker);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentSticker != null && listener != null) {
                    // A gesture that ended in ZOOM reports nothing at ACTION_UP.
                    if (mode == DRAG) {
                        listener.onStickerDragFinished(currentSticker);
                    } else if (mode == NONE) {
                        listener.onStickerClicked(currentSticker);
                        // Every tap reports a click first; a second tap on the same sticker within
                        // the double-tap timeout also reports a double tap, and because the time
                        // is refreshed after each tap, a quick third tap counts as another double
                        // tap.
                        if (lastClicked == currentSticker && event.getEventTime() - lastClickTime
                                < ViewConfiguration.getDoubleTapTimeout()) {
                            listener.onStickerDoubleTapped(currentSticker);
                        }
                        lastClicked = currentSticker;
                        lastClickTime = event.getEventTime();
                    }
                }
                mode = NONE;
                return true;
        }
        // Other actions, such as ACTION_CANCEL, are consumed without any change of state.
        return true;
    }

    /** The topmost sticker under the point, or null. */
    private Sticker findSticker(float x, float y) {
        // Scans from the end so the topmost sticker wins where stickers overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /** Moves the sticker back inside the view where it has been dragged past an edge. */
    private void constrain(Sticker sticker) {
        // The right and bottom edges are corrected first and the left and top may then override
        // them, so a sticker larger than the view ends up aligned to the left or top edge. In a
        // 1000 px wide view, left -50 and right 1100 give dx -100, then dx 50, so the sticker ends
        // up spanning 0 to 1150.
        RectF bound = sticker.getMappedBound();
        float dx = 0, dy = 0;
        if (bound.right > getWidth()) dx = getWidth() - bound.right;
        if (bound.left + dx < 0) dx = -bound.left;
        if (bound.bottom > getHeight()) dy = getHeight() - bound.bottom;
        if (bound.top + dy < 0) dy = -bound.top;
        sticker.matrix.postTranslate(dx, dy);
    }

    private static float distance(MotionEvent event) {
        // Only pointers 0 and 1 are measured; a third finger does not change the pinch.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
