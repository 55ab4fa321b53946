/*
 * Password transformation that shows mode 0 text as a MaskedCharSequence and leaves the text
 * unmasked for any other mode.
 */
package app.ui

import android.text.method.PasswordTransformationMethod
import android.view.View

class MaskTransformationMethod(val mode: Int) : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return when (mode) {
            0 -> MaskedCharSequence(source)
            else -> source
        }
    }
}
