/*
 * Drawable that stacks two drawables loaded by resource id, filling the canvas with fillColor
 * between the two layers. Bounds go to both layers, while padding comes only from the background.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import compat.AppDefaults;

public final class TwoLayerDrawable extends Drawable {
    public final Drawable backgroundDrawable;
    public final Drawable foregroundDrawable;
    public int fillColor = -1;

    public TwoLayerDrawable(Context context) {
        this.backgroundDrawable = AppDefaults.getDrawable(context, 2131165303);
        this.foregroundDrawable = AppDefaults.getDrawable(context, 2131165304);
    }

    @Override
    public final void draw(Canvas canvas) {
        this.backgroundDrawable.draw(canvas);
        // SRC_IN keeps fillColor only where the canvas already has pixels, so the drawn background
        // takes the colour; the default of -1 is opaque white as an ARGB int.
        canvas.drawColor(this.fillColor, PorterDuff.Mode.SRC_IN);
        this.foregroundDrawable.draw(canvas);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha and colour filters are not supported, and calling either setter throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final boolean getPadding(Rect rect) {
        return this.backgroundDrawable.getPadding(rect);
    }

    @Override
    public final void setBounds(Rect rect) {
        this.backgroundDrawable.setBounds(rect);
        this.foregroundDrawable.setBounds(rect);
    }

    @Override
    public final void setBounds(int i, int i2, int i3, int i4) {
        this.backgroundDrawable.setBounds(i, i2, i3, i4);
        this.foregroundDrawable.setBounds(i, i2, i3, i4);
    }
}
