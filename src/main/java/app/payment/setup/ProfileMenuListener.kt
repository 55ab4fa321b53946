/*
 * Handles pull-to-refresh and toolbar menu clicks for ProfileFragment. A refresh fetches the
 * profile again through the fragment's auth view model, and menu items either open a dialog or the
 * language menu.
 */
package app.payment.setup

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.adapter.AlertDialogBuilder
import com.renlaro.app.R

class ProfileMenuListener(val fragment: ProfileFragment):SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {
    override fun onRefresh() {
        fragment.authViewModelDelegate.value.fetchProfile()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
    // True tells the toolbar the click was handled. It becomes false only for menu ids other than
    // these two.
    var menuItemClickEvent = true
        when (item.itemId) {
            R.id.delete_account -> {
                val alert = AlertDialogBuilder(fragment.requireContext())
                alert.setTitle(R.string.delete_your_account)
                alert.setMessage(R.string.are_you_sure_you_want_to_delete_account_data_cannot_be_recoverable)
                // The OK button has no listener, so this dialog only displays the warning.
                alert.setPositiveButton(R.string.alert_ok, null)
                alert.show() }
            R.id.language -> {
                fragment.hostActivity?.showLanguageMenu() }
            else -> menuItemClickEvent = false }
    return menuItemClickEvent }
}
