package app.paymentaccount.ui

import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveMobileFragment

/**
 * Supplies the hosting activity's view model store (0), creation extras (1) or factory (any other).
 */
class FragmentOwnerProvider(
    private val fragment: ConnectFlutterWaveMobileFragment,
    private val kind: Int,
) : () -> Any {
    /**
     * Each kind must match the slot the caller expects; swapping kinds hands back an object of the
     * wrong type.
     */
    override fun invoke(): Any = when (kind) {
        // requireActivity throws if the fragment is not attached when this runs.
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
