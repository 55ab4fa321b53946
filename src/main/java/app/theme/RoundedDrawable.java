/*
 * GradientDrawable subclass with no members or behavior of its own.
 */
package app.theme;

import android.graphics.drawable.GradientDrawable;

public final class RoundedDrawable extends GradientDrawable {
}
