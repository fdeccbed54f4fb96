/*
 * Wraps one replaceable drawable; setAlpha changes that drawable itself, so a drawable put in
 * later by setDrawable does not take on the earlier alpha.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** A sticker showing a drawable, such as a picked image. */
public class DrawableSticker extends Sticker {

    public Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }
}
