/*
 * Dispatches one-argument callbacks for the profile fragment, with behaviour chosen by the kind
 * fixed at construction. The fragment creates one instance per observed ViewModel source (kinds 0
 * to 7) and two for its item adapter: 8 for item taps and 9 for the adapter's second callback,
 * which turns notifications on or off. Each call casts the untyped argument to what its kind
 * expects, then acts on the fragment's views, ViewModels or navigation, and always returns Unit.
 * Kinds that call requireContext need the fragment to be attached, because requireContext throws
 * otherwise.
 */
package app.payment.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.renlaro.app.core.data.model.response.BrivoNo
import com.renlaro.app.ui.activity.ChangePasswordActivity
import com.renlaro.app.ui.activity.ConnectPaymentActivity
import com.renlaro.app.ui.activity.EditProfileActivity
import com.renlaro.app.ui.helpcenter.HelpCenterActivity
import com.renlaro.app.viewmodel.NotificationViewModel
import app.dialog.DialogHelper
import kotlin.jvm.internal.Lambda
import app.localization.ApiResponse
import app.brivono.BrivoNoBannerFragment

class ProfileEventHandler(
    private val owner: ProfileFragment,
    private val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The argument's type depends on kind: Boolean for 0, 6 and the default branch, String? for 1,
     * ApiResponse for 7 and a Number for 8, while kinds 2 to 5 ignore it.
     */
    override fun invoke(o: Any?): Any? {
        val fragment = owner
        when (kind) {
            0 -> {
                // A null or non-Boolean value fails this cast and throws instead of choosing
                // either branch.
                if (o as Boolean) {
                    fragment.showLoading()
                } else {
                    fragment.hideLoading()
                }
            }
            1 -> {
                val message = o as String?
                DialogHelper.showDialog(fragment.requireContext(), message = message, cancelable = true)
            }
            2 -> {
                // A successful refresh stops the swipe spinner, then rebinds the header and
                // submits a freshly built item list, so a changed role or payment state shows.
                fragment.binding.swipe.isRefreshing = false
                fragment.bindUser()
                fragment.profileAdapter.submitList(fragment.buildProfileItems())
            }
            3 -> {
                // A failed refresh only stops the spinner; the header and list keep their previous
                // content.
                fragment.binding.swipe.isRefreshing = false
            }
            4 -> {
                val context: Context = fragment.requireContext()
                // Clears every notification this app has posted before leaving, which kind 5 does
                // not do; navigateToMain then finishes the current activity and those below it
                // with the same affinity.
                NotificationManagerCompat.from(context).cancelAll()
                fragment.navigateToMain()
            }
            5 -> {
                fragment.navigateToMain()
            }
            6 -> {
                if (o as Boolean) {
                    fragment.showLoading()
                } else {
                    fragment.hideLoading()
                }
            }
            7 -> {
                // Null data means there is no year review, so nothing is shown; data of another
                // type fails the cast.
                val review = (o as ApiResponse<*>).data as BrivoNo?
                if (review != null) {
                    val dialog = BrivoNoBannerFragment()
                    val bundle = Bundle()
                    // The review is passed through the arguments bundle under this key, so the
                    // banner fragment must read it back with the same key.
                    bundle.putParcelable("com.renlaro.app.extras.YEAR_REVIEW", review)
                    dialog.arguments = bundle
                    // Shown on the parent fragment manager, not the child one, under a fixed tag.
                    dialog.show(fragment.parentFragmentManager, "O9.c")
                }
            }
            8 -> {
                // Opens the screen that belongs to the tapped profile item
                when ((o as Number).toInt()) {
                    // Keys are the ItemWithKey ids from buildProfileItems, not list positions;
                    // keys with no branch here, such as 1, open nothing.
                    0 -> fragment.startActivity(Intent(fragment.requireContext(), EditProfileActivity::class.java))
                    2 -> fragment.startActivity(Intent(fragment.requireContext(), HelpCenterActivity::class.java))
                    3 -> fragment.startActivity(Intent(fragment.requireContext(), ConnectPaymentActivity::class.java))
                    4 -> {
                        val context = fragment.requireContext()
                        // The implicit action is limited by setPackage to this app's own package,
                        // so only a component of this app can receive it; startActivity throws if
                        // none matches.
                        val intent = Intent("com.renlaro.app.actions.OPEN_MANAGE_OUTLETS")
                            .setPackage(context.packageName)
                        fragment.startActivity(intent)
                    }
                    5 -> fragment.startActivity(Intent(fragment.requireContext(), ChangePasswordActivity::class.java))
                    6 -> {
                        val context = fragment.requireContext()
                        val intent = Intent("com.renlaro.app.actions.OPEN_DELETE_ACCOUNT")
                            .setPackage(context.packageName)
                        fragment.startActivity(intent)
                    }
                    7 -> {
                        val context = fragment.requireContext()
                        val intent = Intent("com.renlaro.app.actions.OPEN_BADGE")
                            .setPackage(context.packageName)
                        fragment.startActivity(intent)
                    }
                    8 -> {
                        val context = fragment.requireContext()
                        val intent = Intent("com.renlaro.app.actions.OPEN_OUR_SOCIALS")
                            .setPackage(context.packageName)
                        fragment.startActivity(intent)
                    }
                    9 -> {
                        val context = fragment.requireContext()
                        val intent = Intent("com.renlaro.app.actions.OPEN_SHAREABLE_LIFETIME")
                            .setPackage(context.packageName)
                        fragment.startActivity(intent)
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // Any other kind, which the fragment uses as 9, sends the Boolean to the
                // notification ViewModel as the string on or off.
                val enabled = o as Boolean
                val value: NotificationViewModel = fragment.notificationViewModelDelegate.value
                value.updateNotificationStatus(if (enabled) "on" else "off")
            }
        }
        return Unit
    }
}
