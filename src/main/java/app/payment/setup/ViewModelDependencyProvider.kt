/*
 * Returns a value picked by selector: a new ReviewManager, the activity's ViewModelStore, creation
 * extras or factory, else the fragment itself. Every branch but the fallback throws if the
 * fragment is detached.
 */
package app.payment.setup

import com.google.android.play.core.review.ReviewManagerFactory

class ViewModelDependencyProvider(private val fragment: WalletFragment, private val selector: Int) :
    () -> Any? {
    override fun invoke(): Any {
        return when (selector) {
            0 -> {
                ReviewManagerFactory.create(fragment.requireContext())
            }

            1 -> fragment.requireActivity().viewModelStore

            2 -> fragment.requireActivity().defaultViewModelCreationExtras

            3 -> fragment.requireActivity().defaultViewModelProviderFactory

            else -> fragment
        }
    }

}
