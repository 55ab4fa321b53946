// Stand-in for FlexibleSwitch (com.codersroute.flexiblewidgets), a styled on/off switch view that
// no registry serves: here an AppCompat SwitchCompat, which checks, toggles on click and reports
// changes through the CompoundButton listener.
package com.codersroute.flexiblewidgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class FlexibleSwitch extends SwitchCompat {
    public FlexibleSwitch(Context context) {
        super(context);
    }

    public FlexibleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
