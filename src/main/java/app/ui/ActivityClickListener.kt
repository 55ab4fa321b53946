/*
 * Click listener that makes an activity go back through its back-press dispatcher; both type
 * values do the same thing.
 */
package app.ui

import android.view.View

class ActivityClickListener(
    val target: BaseActivity,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                target.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                target.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
