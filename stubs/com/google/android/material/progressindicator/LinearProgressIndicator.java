// Stand-in for Material Components' LinearProgressIndicator (material 1.3+). The material
// release this build compiles its resources with (1.2.1) predates it, and later releases' resources
// don't compile with Debian's aapt: a horizontal ProgressBar with the members the app calls.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LinearProgressIndicator extends ProgressBar {
    public LinearProgressIndicator(Context context) {
        this(context, null);
    }

    public LinearProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal);
    }

    /** Sets the progress; the animation is left out. */
    public void setProgressCompat(int progress, boolean animated) {
        setProgress(progress);
    }
}
