/*
 * Mutable holder pairing a label and a boxed index with a RectF; all three start null.
 */
package app.graphics;

import android.graphics.RectF;

public final class HighlightInfo {
    public String label;
    public Integer index;
    public RectF bounds;

    public HighlightInfo() {
    }
}
