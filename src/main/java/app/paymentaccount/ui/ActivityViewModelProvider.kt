/*
 * Lazily yields the host activity's view-model store, creation extras or factory, or the fragment
 * itself, chosen by a fixed index, so the fragment's view models can be scoped to its activity.
 */
package app.paymentaccount.ui

import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveBankFragment

/**
 * Supplies the fragment's view-model delegates with:
 *   0 → requireActivity().viewModelStore
 *   1 → requireActivity().defaultViewModelCreationExtras
 *   2 → requireActivity().defaultViewModelProviderFactory
 *   3 → the fragment itself
 */
class ActivityViewModelProvider(
    private val fragment: ConnectFlutterWaveBankFragment,
    private val switchIndex: Int,
) : () -> Any {
    /**
     * Each call reads the activity again; requireActivity throws IllegalStateException while the
     * fragment is not attached, so invoke only after attachment.
     */
    override fun invoke(): Any = when (switchIndex) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
