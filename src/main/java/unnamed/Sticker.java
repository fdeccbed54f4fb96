package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * An image placed on a StickerView. Its matrix holds where it sits and how far it is pinched;
 * the drawable is drawn at its own size through that matrix.
 */
public abstract class Sticker {

    public final Matrix matrix = new Matrix();

    /** The zoom level the edit bar's slider last applied; the drawable already carries it. */
    public float zoom = 1f;

    public abstract Drawable getDrawable();

    public abstract void setDrawable(Drawable drawable);

    public abstract void setAlpha(int alpha);

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public int getWidth() {
        return getDrawable().getIntrinsicWidth();
    }

    public int getHeight() {
        return getDrawable().getIntrinsicHeight();
    }

    /** The sticker's rectangle in view coordinates. */
    public RectF getMappedBound() {
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bound);
        return bound;
    }

    public boolean contains(float x, float y) {
        return getMappedBound().contains(x, y);
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        getDrawable().setBounds(0, 0, getWidth(), getHeight());
        getDrawable().draw(canvas);
        canvas.restore();
    }
}
