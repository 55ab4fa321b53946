package app.question.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.dialog.BottomDropDownFragment
import com.renlaro.app.R
import com.renlaro.app.databinding.ItemDropdownBinding

/**
 * A drop-down question's taps: 0 (the view over the field) and 1 (the field) open the option
 * sheet, whose choice goes into the field; 2 (the info icon) explains the outlet types.
 */
class DropdownClickListener(private val item: QuestionItem2, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = item.binding as ItemDropdownBinding
        when (kind) {
            0, 1 -> BottomDropDownFragment().apply {
                // The row's state must be its option labels; the sheet gets a copy, not the list
                // itself.
                items = ArrayList(item.state as List<String>)
                selected = binding.contentEdt.text?.toString().orEmpty()
                // The field is set before validate, so the check sees the new choice.
                callback = { value, _ ->
                    binding.contentEdt.setText(value)
                    item.stampStart()
                    item.updateLocation()
                    item.validate()
                }
            }.show(item.context.supportFragmentManager, BottomDropDownFragment::class.java.simpleName)
            // The info dialog leaves the answer as it is.
            2 -> AlertDialog.Builder(item.context)
                .setTitle(R.string.outlet_type_info_title)
                .setMessage(R.string.outlet_type_info_message)
                .setPositiveButton(R.string.action_ok, null)
                .show()
        }
    }
}
