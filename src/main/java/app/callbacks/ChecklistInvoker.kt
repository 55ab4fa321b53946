/*
 * Runs one of several actions for a GigChecklistFragment, picked by kind, as a zero-argument
 * function that returns Any. Kinds 0 to 3 do their work and return Unit: 0 starts the checklist
 * load in the view model's scope, and 1 to 3 open screens by action string. Kinds 4, 5 and every
 * other value return the host activity's view model store, default creation extras and default
 * factory.
 */
package app.callbacks

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.renlaro.app.R
import com.renlaro.app.features.checklist.GigChecklistFragment
import kotlinx.coroutines.launch

/**
 * Actions and view model providers used by [GigChecklistFragment].
 */
class ChecklistInvoker(
    val fragment: GigChecklistFragment,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        val f = fragment
        return when (kind) {
            0 -> {
                val model = f.viewModel
                // launch returns at once and the load runs in viewModelScope, so it is cancelled
                // when the view model is cleared.
                model.viewModelScope.launch { model.loadChecklistStates() }
                Unit
            }
            1 -> {
                // setPackage keeps the intent inside this app, and requireContext throws if the
                // fragment is detached.
                f.startActivity(
                    Intent("com.renlaro.app.actions.OPEN_CONNECT_PAYMENT").setPackage(f.requireContext().packageName)
                )
                Unit
            }
            2 -> {
                // Page 0 of the personal info screen; ChecklistObserver's kind 0 opens the same
                // action with a survey extra instead.
                f.startActivity(
                    Intent("com.renlaro.app.actions.OPEN_PERSONAL_INFO")
                        .setPackage(f.requireContext().packageName)
                        .putExtras(bundleOf("com.renlaro.app.extras.PERSONAL_INFO_PAGE" to 0))
                )
                Unit
            }
            3 -> {
                // The title is resolved from a string resource, and the PDF is named by its asset
                // file name.
                f.startActivity(
                    Intent("com.renlaro.app.actions.OPEN_PDF_VIEWER")
                        .setPackage(f.requireContext().packageName)
                        .putExtras(
                            bundleOf(
                                "com.renlaro.app.extras.TITLE" to f.getString(R.string.mapper_guide_text),
                                "com.renlaro.app.extras.PDF_ASSET_NAME" to "mappers_guide.pdf"
                            )
                        )
                )
                Unit
            }
            // requireActivity throws IllegalStateException when the fragment has no host activity,
            // so kinds 4 and up need it attached.
            4 -> f.requireActivity().viewModelStore
            // Kind 6, negatives and any value above 5 fall through to the default factory.
            5 -> f.requireActivity().defaultViewModelCreationExtras
            else -> f.requireActivity().defaultViewModelProviderFactory
        }
    }
}
