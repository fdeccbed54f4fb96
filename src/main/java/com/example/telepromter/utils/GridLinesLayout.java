/*
 * Draws evenly spaced grid lines over the child views, after they are drawn so the lines stay on
 * top. setGridMode stores the mode and invalidates, so the next draw picks up the new cell count.
 */
package com.example.telepromter.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Draws a camera grid over its children: none, 3x3 or 4x4 cells. */
public class GridLinesLayout extends FrameLayout {

    public enum GridMode {OFF, DRAW_3X3, DRAW_4X4}

    public GridMode gridMode = GridMode.OFF;

    private final Paint paint = new Paint();

    public GridLinesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99FFFFFF);
        paint.setStrokeWidth(2);
    }

    public void setGridMode(GridMode gridMode) {
        this.gridMode = gridMode;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // OFF maps to a single cell, so the loop below draws nothing. DRAW_3X3 on a 900x1200 view
        // draws vertical lines at x 300 and 600 and horizontal ones at y 400 and 800.
        int cells = gridMode == GridMode.DRAW_3X3 ? 3 : gridMode == GridMode.DRAW_4X4 ? 4 : 1;
        for (int i = 1; i < cells; i++) {
            float x = getWidth() * i / (float) cells, y = getHeight() * i / (float) cells;
            canvas.drawLine(x, 0, x, getHeight(), paint);
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
    }
}
