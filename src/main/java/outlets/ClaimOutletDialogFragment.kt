/*
 * Shows a cancelable dialog with a take-photo button and a close button. It shares the
 * activity-scoped SearchOutletViewModel with its host. Each button gets a ClaimDialogClickListener
 * whose type code picks the action: 0 dismisses and fires the view model's event, and 1 only
 * dismisses.
 */
package outlets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.renlaro.app.features.outlets.R
import com.renlaro.app.features.outlets.SearchOutletViewModel
import com.renlaro.app.features.outlets.databinding.DialogClaimOutletBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ClaimOutletDialogFragment : DialogFragment() {

    /**
     * activityViewModels scopes this instance to the host activity, so an event set here reaches
     * anything observing the activity's own SearchOutletViewModel.
     */
    val viewModel: SearchOutletViewModel by activityViewModels()

    private var binding: DialogClaimOutletBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogClaimOutletBinding.inflate(inflater).apply {
            // The fragment itself is passed so the listener can both dismiss it and reach
            // viewModel.
            takePhotoBtn.setOnClickListener(ClaimDialogClickListener(this@ClaimOutletDialogFragment, 0))
            closeBtn.setOnClickListener(ClaimDialogClickListener(this@ClaimOutletDialogFragment, 1))
        }
        return binding!!.root
    }
}
