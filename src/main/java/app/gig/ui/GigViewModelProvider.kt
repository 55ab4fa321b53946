/*
 * Returns one value chosen by the type fixed at construction. Mode 0 opens the connect payment
 * screen and returns Unit; modes 1 to 6 return the host activity's view model store, creation
 * extras or factory; any other type returns the fragment.
 */
package app.gig.ui

import android.content.Intent

class GigViewModelProvider(private val owner: GigFragment, private val type: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                val context = owner.requireContext()
                owner.startActivity(
                    Intent("com.renlaro.app.actions.OPEN_CONNECT_PAYMENT")
                        .setPackage(context.packageName)
                )
                Unit
            }
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            1 -> owner.requireActivity().viewModelStore
            2 -> owner.requireActivity().defaultViewModelCreationExtras
            3 -> owner.requireActivity().defaultViewModelProviderFactory
            4 -> owner.requireActivity().viewModelStore
            5 -> owner.requireActivity().defaultViewModelCreationExtras
            6 -> owner.requireActivity().defaultViewModelProviderFactory
            else -> owner
        }
    }
}
