/*
 * Acts as a NestedScrollView, but any Exception thrown while handling a size change is caught and
 * logged with a fixed message instead of propagating.
 */
package com.renlaro.app.uicomponents.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import timber.log.Timber

class CustomNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        try {
            super.onSizeChanged(w, h, oldw, oldh)
        } catch (ex: Exception) {
            Timber.e("IllegalArgumentException: parameter must be a descendant of this view")
        }
    }
}
