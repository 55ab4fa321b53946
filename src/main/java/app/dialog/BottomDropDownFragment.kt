/*
 * Shows a list of strings in a bottom sheet, marks the selected entry and scrolls to it. Callers
 * build the sheet through newInstance, which fills items and selected and wraps the pick handler
 * in callback. onCreateView then inflates the binding and fills the list through showItems. It
 * also attaches helper objects to the text field, the key events, the cancel icon and a posted
 * job, each built with this fragment and a numeric kind.
 */
package app.dialog

import app.deleteprofile.ui.MultiTextWatcher
import tasks.ObserveSkillsJob

import app.question.ui.MultiCallback


import app.ui.DialogKeyListener
import app.ui.TransparentBottomSheetFragment

import app.adapters.OptionDropDownAdapter

import listeners.CancelClickListener

import com.google.android.material.bottomsheet.BottomSheetDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renlaro.app.databinding.BottomDropDownBinding

class BottomDropDownFragment : TransparentBottomSheetFragment() {
    /**
     * newInstance sets this to forward the picked value as a DropDownPick and ignores the Int
     * argument.
     */
    var callback: ((String, Int) -> Any?)? = null
    /**
     * This is read only in onCreateView, so it must be set before the view is created for the tet
     * field and cancel icon to appear.
     */
    var showClear: Boolean = false
    var items: MutableList<String> = ArrayList<String>()
    /**
     * This is assigned in onCreateView, and showItems reads it, so showItems may only run after
     * the view exists.
     */
    lateinit var screenBin: BottomDropDownBinding
    var adapter: OptionDropDownAdapter? = null
    var selected: String = ""
    val pendingItems: ArrayList<String> = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        getDialog()?.setCanceledOnTouchOutside(true)
        getDialog()?.setCancelable(true)
        screenBin = BottomDropDownBinding.inflate(inflater, container, false)
        screenBin.tet.visibility = if (showClear) View.VISIBLE else View.GONE
        screenBin.ivCancel.visibility = if (showClear) View.VISIBLE else View.GONE

        val mLayoutManager = LinearLayoutManager(context)
        screenBin.revDropDownList.setLayoutManager(mLayoutManager)
        showItems(items)

        screenBin.revDropDownList.post(
            ObserveSkillsJob(
                this,
                26
            )
        )
        getDialog()?.setOnKeyListener(
            DialogKeyListener(
                this,
                1
            )
        )

        screenBin.et.addTextChangedListener(
            MultiTextWatcher(
                this,
                8
            )
        )

        screenBin.ivCancel.setOnClickListener(
            CancelClickListener(
                this,
                1
            )
        )
        return screenBin.root
    }

    /**
     * Each call builds a new adapter with the index of selected in this list, so the marked row
     * always matches the list passed in.
     */
    fun showItems(list: MutableList<String>) {
        adapter = OptionDropDownAdapter(
            list,
            list.indexOf(selected),
            MultiCallback(
                this,
                6
            )
        )
        screenBin.revDropDownList.adapter = adapter
        val i = list.indexOf(selected)
        // With ten items, index 3 passes both checks and only scrolls, while index 7 or 9 falls
        // through and also expands the sheet. Any list of four or fewer items always expands.
        if (i < (list.size) - 1) {
            if (i < (list.size) - 5) {
                screenBin.revDropDownList.layoutManager?.scrollToPosition(i)
                return
            }
        }
        // A selection near the end of the list also expands the sheet.
        screenBin.revDropDownList.layoutManager?.scrollToPosition(i)
        (dialog as? BottomSheetDialog)
            ?.behavior
            ?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    companion object {
        /** A sheet over [items] with [selected] marked; [onPick] gets the row the user picks. */
        fun newInstance(items: List<String?>, selected: String?, onPick: (DropDownPick) -> Unit) =
            BottomDropDownFragment().apply {
                this.items = items.filterNotNull().toMutableList()
                this.selected = selected.orEmpty()
                callback = { value, _ -> onPick(DropDownPick(value, isDropDown = true)) }
            }
    }
}
