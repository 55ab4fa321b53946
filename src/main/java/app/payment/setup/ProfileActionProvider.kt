/*
 * Runs a no-argument action for the profile fragment: kind 0 logs out through the auth ViewModel
 * and returns Unit, and every other kind returns the fragment itself.
 */
package app.payment.setup

import com.renlaro.app.viewmodel.AuthViewModel
import kotlin.jvm.internal.Lambda

class ProfileActionProvider(
    private val owner: ProfileFragment,
    private val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        val fragment = owner
        return when (kind) {
            0 -> {
                val value: AuthViewModel = fragment.authViewModelDelegate.value
                value.logout()
                Unit
            }
            else -> fragment
        }
    }
}
