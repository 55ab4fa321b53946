/*
 * Forwards a tap on a drop-down option to the adapter's onOptionSelected callback, passing the
 * option text and its position.
 */
package app.adapters

import android.view.View

internal class OptionClickListener(
    private val adapter: OptionDropDownAdapter,
    private val item: String,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onOptionSelected.invoke(item, index)
    }
}
