/*
 * Keeps the parent from intercepting a touch gesture between its down and up events. While
 * enabled, it also passes each event to the FragmentContainerView given to setContentView, before
 * normal dispatch. Until setContentView is called, only the interception handling applies.
 */
package com.renlaro.app.uicomponents.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView

class TouchableWrapper(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private var contentView: FragmentContainerView? = null

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            else -> {

            }
        }

        if (contentView != null && isEnabled) {
            // The content view's return value is ignored; the result comes from
            // super.dispatchTouchEvent.
            contentView?.onTouchEvent(event)
        }

        return super.dispatchTouchEvent(event)
    }

    fun setContentView(containerView: FragmentContainerView) {
        contentView = containerView
    }
}
