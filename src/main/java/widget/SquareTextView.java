/*
 * TextView that measures as a square sized to its larger side and draws its content centred in the
 * extra space.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

public final class SquareTextView extends TextView {
    public int offsetX;
    public int offsetY;

    public SquareTextView(Context context) {
        super(context);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Half of the added space goes on each side. For example, 100 wide and 60 tall measures as
        // 100 by 100 with offsetY 40, so drawing starts 20 lower.
        canvas.translate(this.offsetX / 2, this.offsetY / 2);
        super.draw(canvas);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int max = Math.max(measuredWidth, measuredHeight);
        if (measuredWidth > measuredHeight) {
            this.offsetX = 0;
            this.offsetY = measuredWidth - measuredHeight;
        } else {
            this.offsetX = measuredHeight - measuredWidth;
            this.offsetY = 0;
        }
        setMeasuredDimension(max, max);
    }
}
