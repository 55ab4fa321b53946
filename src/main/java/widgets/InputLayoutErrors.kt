package widgets

import android.graphics.drawable.Drawable
import com.google.android.material.textfield.TextInputLayout

/** Errors shown under the forms' input layouts. */
object InputLayoutErrors {
    /**
     * Shows [message] under [layout] (null clears it and frees the space it took); [key] names the
     * field for the logs, [icon] is the error icon, shown only when [showIcon].
     */
    @JvmStatic
    fun modifyStickyErrorMessage(layout: TextInputLayout, key: String, message: String?, icon: Drawable?, showIcon: Boolean) {
        layout.error = message
        // The icon is dropped whenever showIcon is false, even if one is given.
        layout.errorIconDrawable = if (showIcon) icon else null
        // Enabled last: a non-null error turns errors on, and turning them off for null clears the
        // reserved space.
        layout.isErrorEnabled = message != null
    }
}
