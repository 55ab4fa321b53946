/*
 * A horizontal bar of equal-width step views with fixed-width spaces between them; setStepCount
 * rebuilds the bar and setStepCompleted colours the steps before a given position.
 */
package com.renlaro.app.features.checklist

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat

class ChecklistSteps(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, DEFAULT_STYLE) {

    /**
     * Holds only the step views, not the spacers, so a list index is the step's number.
     */
    private val stepViews = ArrayList<View>()
    private val spaceWidth = context.resources.getDimensionPixelSize(R.dimen.step_space_width)
    private val stepMargin = context.resources.getDimensionPixelSize(R.dimen.step_margin)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Steps before position get the completed background and the rest get the plain one, so
     * position 2 of 4 marks steps 0 and 1 and position 0 marks none.
     */
    fun setStepCompleted(position: Int) {
        stepViews.forEachIndexed { i, v ->
            v.background = ContextCompat.getDrawable(context,
                if (i < position) R.drawable.step_background_completed else R.drawable.step_background)
        }
    }

    fun setStepCount(count: Int) {
        removeAllViews()
        stepViews.clear()

        for (i in 0 until count) {
            val contentView = LayoutInflater.from(context).inflate(R.layout.layout_step, this, false)
            stepViews.add(contentView)
            addView(contentView)
            (contentView.layoutParams as LayoutParams).apply {
                weight = 1f
                width = 0
            }.also {
                contentView.layoutParams = it
            }

            // Spacer between consecutive steps
            if (i < count - 1) addView(
                Space(context),
                LayoutParams(spaceWidth, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        post { requestLayout() }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
