package outlets

import android.view.View

class ClaimDialogClickListener(private val dialog: ClaimOutletDialogFragment, private val clickType: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val b = dialog
        // Type 0 dismisses and then signals the view model's take-photo event (repositoryEvent);
        // every other type only dismisses.
        when (clickType) {
            0 ->
                b.dismiss().also { b.viewModel.repositoryEvent.setValue(Unit) }

            else -> {
                b.dismiss()
            }
        }
    }
}
