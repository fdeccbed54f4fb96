/*
 * A text view that can draw its text mirrored left to right. One static flag, shared by every
 * instance, controls this and applies on each instance's next redraw.
 */
package com.example.telepromter.sript;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ScrollingTextView extends AppCompatTextView {
   public static boolean mirrored = false;

   public ScrollingTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public void onDraw(Canvas canvas) {
      // Flip the text horizontally
      if (mirrored) {
         // Moves the origin to the right edge and then negates x, so x maps to width minus x. For
         // example, with width 400, x 10 lands at 390.
         canvas.translate(getWidth(), 0);
         canvas.scale(-1f, 1f);
      }
      super.onDraw(canvas);
   }
}
