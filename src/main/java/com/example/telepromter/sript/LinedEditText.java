/*
 * A material-styled edit text that paints a ruled line under each text line. The lines extend to
 * fill the view's height even when there is little text.
 */
package com.example.telepromter.sript;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.vksoft.telepromter.video.captions.R;

public class LinedEditText extends MaterialEditText {

    public final Rect textBounds = new Rect();
    public final Paint linePaint = new Paint();


    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);


        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setColor(context.getResources().getColor(R.color.lightWhite_second));
    }

    // Draws a ruled line under every text line, filling the whole view height
    @Override
    public void onDraw(Canvas canvas) {
        // Example: a height of 600 px with a line height of 50 gives 12 lines. With 15 lines of
        // text, 15 lines are drawn instead.
        int lineOfDisplay = getHeight() / getLineHeight();
        if (getLineCount() > lineOfDisplay) {
            lineOfDisplay = getLineCount();
        }
        // getLineBounds returns the first baseline and fills textBounds with the line's left and
        // right edges. Each later rule is one line height lower, one pixel below its baseline.
        int baseline = getLineBounds(0, textBounds);
        for (int i = 0; i < lineOfDisplay; i++) {
            canvas.drawLine(textBounds.left, baseline + 1, textBounds.right, baseline + 1, linePaint);
            baseline += getLineHeight();
        }
        // Text is drawn after the rules so it sits on top of them.
        super.onDraw(canvas);
    }

}
