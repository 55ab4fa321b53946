/*
 * Shows the stored user's profile header and a menu of profile actions, and reacts to auth,
 * refresh and year-review events. Construction creates the item adapter and three lazy ViewModel
 * delegates scoped to this fragment. onCreateView wires click, refresh and menu listeners, then
 * registers observers that route every ViewModel event to ProfileEventHandler by kind. The header
 * and list are rebuilt from the user stored in AppPreferences on every onResume and after a
 * successful refresh, so bindUser and buildProfileItems both read from that store. Logout goes
 * through a confirmation dialog whose positive action is ProfileActionProvider kind 0.
 */
package app.payment.setup

import app.callbacks.ViewClickListener
import app.adapters.ProfileItemsAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.grzegorzojdana.spacingitemdecoration.Spacing
import com.grzegorzojdana.spacingitemdecoration.SpacingItemDecoration
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.databinding.FragmentMyProfileBinding
import com.renlaro.app.ui.activity.MyPersonalInfoActivity
import com.renlaro.app.ui.banner.BrivoNoViewModel
import com.renlaro.app.viewmodel.AuthViewModel
import com.renlaro.app.viewmodel.NotificationViewModel
import app.callbacks.ObserverWrapper
import app.dialog.DialogHelper
import navigation.NavigationHelper
import app.profile.ItemWithKey
import app.payment.setup.ProfileMenuListener
import preferences.AppPreferences
import app.localization.ImageLoaderUtils
import app.base.FragmentBindingProperty
import java.util.ArrayList
import java.util.Calendar

class ProfileFragment : BaseFragment(), View.OnClickListener {

    /**
     * Read through FragmentBindingProperty on each access; onCreateView returns binding.root as
     * the fragment's view.
     */
    val binding: FragmentMyProfileBinding by FragmentBindingProperty(FragmentMyProfileBinding::class.java, this)

    /**
     * Built at construction with handler kind 8 for item taps and kind 9 for the notification
     * on/off value; both handlers hold a reference to this fragment.
     */
    val profileAdapter: ProfileItemsAdapter =
        ProfileItemsAdapter(ProfileEventHandler(this, 8), ProfileEventHandler(this, 9))

    val authViewModelDelegate: Lazy<AuthViewModel>

    val notificationViewModelDelegate: Lazy<NotificationViewModel>

    val brivoNoViewModelDelegate: Lazy<BrivoNoViewModel>

    /**
     * Each ViewModel delegate is built from three producers: its store, its creation extras and
     * its factory. ProfileActionProvider kinds 1, 2 and 3 all fall to its default branch and
     * return this fragment. So every store and extras come from the fragment itself, and each
     * ViewModel is scoped to it, not to the activity.
     */
    init {
        // NONE skips locking, so these owner lazies must first be read on a single thread.
        val mode = LazyThreadSafetyMode.NONE
        val authOwner = lazy(mode) { ProfileActionProvider(this, 2).invoke() as ViewModelStoreOwner }
        // Nothing is created here; the AuthViewModel is built on the first
        // authViewModelDelegate.value read, in onCreateView or the logout action.
        authViewModelDelegate = createViewModelLazy(
            AuthViewModel::class,
            { authOwner.value.viewModelStore },
            {
                (authOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            ProfileStoreProvider(this, authOwner, 2)
        )
        val notificationOwner = lazy(mode) { ProfileActionProvider(this, 3).invoke() as ViewModelStoreOwner }
        notificationViewModelDelegate = createViewModelLazy(
            NotificationViewModel::class,
            { notificationOwner.value.viewModelStore },
            {
                (notificationOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            ProfileStoreProvider(this, notificationOwner, 0)
        )
        val brivoNoOwner = lazy(mode) { ProfileActionProvider(this, 1).invoke() as ViewModelStoreOwner }
        brivoNoViewModelDelegate = createViewModelLazy(
            BrivoNoViewModel::class,
            { brivoNoOwner.value.viewModelStore },
            {
                (brivoNoOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            ProfileStoreProvider(this, brivoNoOwner, 1)
        )
    }

    /**
     * Opens the main screen through an implicit action limited to this app's package, then
     * finishes the current activity and all below it with the same affinity, so Back cannot return
     * to the profile. Does nothing when the fragment is detached and activity is null.
     */
    fun navigateToMain() {
        val activity = activity
        if (activity != null) {
            val intent = Intent("com.renlaro.app.actions.OPEN_MAIN").setPackage(activity.packageName)
            startActivity(intent)
            activity.finishAffinity()
        }
    }

    // androidx.fragment.app.Fragment
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Hands this fragment to the binding as its click listener; onClick then tells the views
        // apart by identity.
        binding.setClickListener(this)
        val activity = activity
        if (activity != null) {
            NavigationHelper.setStatusBarColor(activity, R.color.white, true)
        }
        // The same ProfileMenuListener class also handles toolbar menu items further down, through
        // a separate instance.
        binding.swipe.setOnRefreshListener(ProfileMenuListener(this))
        // The year-review button shows during 2024 and the first three days of 2025
        val showBrivoNo = if (Calendar.getInstance().get(Calendar.YEAR) == 2024) {
            true
        } else {
            // Reads the clock a second time for this branch; both readings use the device's
            // default time zone, so the button follows the local date.
            val instance = Calendar.getInstance()
            val year = instance.get(Calendar.YEAR)
            val day = instance.get(Calendar.DAY_OF_YEAR)
            // DAY_OF_YEAR counts from 1 and the range includes both ends: day 3 still shows the
            // button and day 4 does not.
            year == 2025 && day in 1..3
        }
        // When the check fails, the button keeps whatever visibility the layout gives it and gets
        // no click listener.
        if (showBrivoNo) {
            val btnBrivoNo: View = binding.btnBrivoNo
            btnBrivoNo.visibility = View.VISIBLE
            binding.btnBrivoNo.setOnClickListener(ViewClickListener(this, 13))
        }
        val rvProfile: RecyclerView = binding.rvProfile
        rvProfile.adapter = profileAdapter
        rvProfile.setHasFixedSize(false)
        rvProfile.isNestedScrollingEnabled = false
        // Uses the same dimension for both Spacing arguments, converted from a float pixel size by
        // truncation; for example, 12.9 px becomes 12.
        rvProfile.addItemDecoration(
            SpacingItemDecoration(
                Spacing(
                    rvProfile.resources.getDimension(R.dimen.profile_list_spacing).toInt(),
                    rvProfile.resources.getDimension(R.dimen.profile_list_spacing).toInt()
                )
            )
        )
        binding.profileToolbar.setOnMenuItemClickListener(ProfileMenuListener(this))
        // First read of the delegate, so the AuthViewModel is created here if it does not yet
        // exist in this fragment's store.
        val authViewModel = authViewModelDelegate.value
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed, and a recreated view does not collect duplicate observers.
        authViewModel.loading.observe(viewLifecycleOwner, ObserverWrapper(19, ProfileEventHandler(this, 0)))
        authViewModel.error.observe(viewLifecycleOwner, ObserverWrapper(19, ProfileEventHandler(this, 1)))
        authViewModel.refreshSuccess.observe(viewLifecycleOwner, ObserverWrapper(19, ProfileEventHandler(this, 2)))
        authViewModel.refreshError.observe(viewLifecycleOwner, ObserverWrapper(19, ProfileEventHandler(this, 3)))
        // navigation and sessionEnded both lead to navigateToMain, but only navigation (kind 4)
        // also clears posted notifications.
        authViewModel.navigation.observe(viewLifecycleOwner, ObserverWrapper(19, ProfileEventHandler(this, 4)))
        authViewModel.sessionEnded.observe(viewLifecycleOwner, ObserverWrapper(19, ProfileEventHandler(this, 5)))
        val brivoNoViewModel = brivoNoViewModelDelegate.value
        brivoNoViewModel.loading.observe(viewLifecycleOwner, ObserverWrapper(19, ProfileEventHandler(this, 6)))
        // The state result opens the year-review banner only when it carries data (kind 7).
        brivoNoViewModelDelegate.value.state.observe(
            viewLifecycleOwner,
            ObserverWrapper(19, ProfileEventHandler(this, 7))
        )
        return binding.root
    }

    // androidx.fragment.app.Fragment
    override fun onResume() {
        // Rebuilds the header and list on every resume, so changes stored in AppPreferences by
        // screens opened from here appear on return.
        super.onResume()
        bindUser()
        profileAdapter.submitList(buildProfileItems())
    }

    // android.view.View-android.view.View$OnClickListener
    override fun onClick(view: View?) {
        // Views are matched by identity against the binding; the image and the edit label open the
        // same screen.
        if (view == binding.profileImage || view == binding.editProfile) {
            // Throws if hostActivity is null.
            val activity = hostActivity!!
            val intent = Intent(activity, MyPersonalInfoActivity::class.java)
            activity.startActivity(intent)
        } else if (view == binding.cardLogout) {
            // Logout needs explicit confirmation: the dialog cannot be cancelled, and only the
            // positive button runs ProfileActionProvider kind 0, which calls AuthViewModel.logout.
            DialogHelper.showDialog(
                requireContext(),
                title = getString(R.string.logout),
                message = getString(R.string.logout_question),
                positiveText = getString(R.string.logout),
                negativeText = getString(R.string.action_cancel),
                cancelable = false,
                positiveListener = ProfileActionProvider(this, 0)
            )
        }
    }

    /**
     * Builds the menu in display order. The first ItemWithKey argument is the key that
     * ProfileEventHandler kind 8 switches on, so display order and keys differ: notifications is
     * key 1, but lifetime summary, key 9, comes third.
     */
    fun buildProfileItems(): ArrayList<ItemWithKey> {
        val list = ArrayList<ItemWithKey>()
        val string = getString(R.string.edit_profile)
        list.add(ItemWithKey(0, string, R.drawable.ic_profile_edit))
        val string1 = getString(R.string.notifications)
        list.add(ItemWithKey(1, string1, R.drawable.ic_profile_notification))
        val string2 = getString(R.string.lifetime_summary)
        list.add(ItemWithKey(9, string2, R.drawable.ic_profile_lifetime))
        val string3 = getString(R.string.badges)
        list.add(ItemWithKey(7, string3, R.drawable.ic_profile_badge))
        val string4 = getString(R.string.help_center)
        list.add(ItemWithKey(2, string4, R.drawable.ic_profile_help))
        val string5 = getString(R.string.payment_accounts)
        val paymentUser: User? = AppPreferences.getUser()
        // The pending icon appears only when a user is stored and has no active payment account;
        // with no stored user, the normal icon is used.
        val icon = if (paymentUser != null && !paymentUser.hasActivePaymentAccount()) R.drawable.ic_profile_payment_pending else R.drawable.ic_profile_payment
        list.add(ItemWithKey(3, string5, icon))
        // Read again for the role check; a null user adds no outlets item.
        val user: User? = AppPreferences.getUser()
        // && binds tighter than ||, so this is true when a stored user is a shop keeper or a store
        // owner. The list has nine items without the outlets item and ten with it.
        if (user != null && user.isShopKeeper() || user != null && user.isStoreOwner()) {
            val string6 = getString(R.string.manage_outlets)
            list.add(ItemWithKey(4, string6, R.drawable.ic_profile_outlets))
        }
        val string7 = getString(R.string.change_password)
        list.add(ItemWithKey(5, string7, R.drawable.ic_profile_password))
        val string8 = getString(R.string.title_delete_account)
        list.add(ItemWithKey(6, string8, R.drawable.ic_profile_delete))
        val string9 = getString(R.string.our_socials)
        list.add(ItemWithKey(8, string9, R.drawable.ic_profile_socials))
        return list
    }

    /**
     * Fills the header from the stored user; with no stored user, the views keep whatever they
     * showed before.
     */
    fun bindUser() {
        val user: User? = AppPreferences.getUser()
        if (user != null) {
            val fullName = user.getFullName()
            binding.tvFName.text = fullName
            val nameSpace: View = binding.nameSpace
            // Blank names count as empty: a name of only spaces trims to length 0, so both the
            // name and its spacer are hidden.
            nameSpace.visibility = if (fullName.trim().length > 0) View.VISIBLE else View.GONE
            val tvFName: View = binding.tvFName
            tvFName.visibility = if (fullName.trim().length > 0) View.VISIBLE else View.GONE
            val tvEmail: View = binding.tvEmail
            val email = user.email
            // The email row is hidden for a null or empty email, but a non-empty email of only
            // spaces still shows.
            tvEmail.visibility = if (email != null && email.length != 0) View.VISIBLE else View.GONE
            val tvContact: View = binding.tvContact
            val mobileNumber = user.mobileNumber
            tvContact.visibility = if (mobileNumber != null && mobileNumber.length != 0) View.VISIBLE else View.GONE
            binding.tvEmail.text = user.email
            // The contact text comes from getPhoneNumberContact, while its visibility is decided
            // from mobileNumber.
            binding.tvContact.text = user.getPhoneNumberContact()
            // Glide ties the load to this fragment's lifecycle; the placeholder is generated from
            // the full name and is shown while profileImage loads.
            Glide.with(this)
                .load(user.profileImage)
                .placeholder(ImageLoaderUtils.placeholderDrawable(requireContext(), user.getFullName()))
                .into(binding.profileImage)
            val tvContact1: View = binding.tvContact
            val mobileNumber1 = user.mobileNumber
            // Leaves the contact row visible only for a non-null, non-empty mobile number, the
            // same outcome as the earlier check.
            tvContact1.visibility = if (mobileNumber1 == null || mobileNumber1.length == 0) View.GONE else View.VISIBLE
        }
    }
}
