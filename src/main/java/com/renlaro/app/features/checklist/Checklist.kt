/*
 * A collapsible checklist row whose texts and checkbox are read once from XML attributes; later
 * state arrives through completed, and taps on the row or its action button toggle expansion or
 * run checklistAction.
 */
package com.renlaro.app.features.checklist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import checklist.ChecklistStyleable
import com.renlaro.app.features.checklist.databinding.ViewChecklistBinding

class Checklist(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, DEFAULT_STYLE) {

    // Assignments are ignored.
    var expanded = false
        set(value) {
        }

    var completed: Boolean = false
        set(value) {
            // Only true changes the views, by ticking the checkbox, collapsing the row and marking
            // the binding completed; false just stores the field.
            field = value

            if (value) {
                binding.checklistCheckbox.isChecked = value
                binding.expanded = false
                binding.expanded = binding.expanded
                binding.completed = value
            }
        }

    var checklistAction: (() -> Unit)? = null

    private val binding = ViewChecklistBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        // DEFAULT_STYLE is 0 for both defaults, so no default style applies and values come from
        // the XML attributes or the theme.
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            ChecklistStyleable.attrs,
            DEFAULT_STYLE,
            DEFAULT_STYLE
        )

        try {
            // Indices follow the order of ChecklistStyleable.attrs; a missing string reads as
            // null, a missing flag as false.
            val name = ta.getString(2)
            val description = ta.getString(1)
            val completed = ta.getBoolean(3, false)
            val action = ta.getString(0)

            binding.checklistName.text = name
            binding.checklistDescription.text = description
            binding.checklistCheckbox.isChecked = completed
            binding.checklistAction.text = action

        } finally {
            ta.recycle()
        }

        binding.root.setOnClickListener {
            // Comparing with true turns null or false into true, so the first tap expands.
            binding.expanded = binding.expanded != true
        }
        binding.checklistAction.setOnClickListener {
            checklistAction?.invoke()
        }
        binding.executePendingBindings()
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
