/*
 * Shows the signed-in user's profile header and a paged list of outlets, with the toolbar menu,
 * pull-to-refresh and the claim-a-shop button each wired to a listener object chosen by a small
 * int. The user is read from AppPreferences under "USER"; if no user is stored, the header is left
 * unfilled. The loading, error, outlets and survey streams are observed from onCreate. The outlet
 * search runs once, on the first onResume, and posts its result into outletsLiveData for the
 * outlets observer.
 */
package com.renlaro.app.features.outlets.manageshops

import app.callbacks.BaseInjectingActivity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.features.outlets.R
import com.renlaro.app.features.outlets.databinding.ActivityManageOutletsBinding
import app.localization.ImageLoaderUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.paging.PagingLoadStateAdapter
import outlets.OutletAdapter
import preferences.AppPreferences
import shoplisteners.ManageOutletsActionListener
import shoplisteners.ManageOutletsNavigationListener
import shoplisteners.ManageOutletsObserver
import shoplisteners.OutletClickListener
import shoplisteners.SharedPreferencesSourceFactory
import com.google.mlkit.nl.translate.Translator
import statusbar.statusBar
import viewbinding.ViewBindingProperty

@AndroidEntryPoint
class ManageOutletsActivity : BaseInjectingActivity(5) {

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    val binding by ViewBindingProperty(ActivityManageOutletsBinding::class.java, this)
    val viewModelProperty: ManageOutletsViewModel by viewModels()
    val outletsAdapter = OutletAdapter(false, OutletClickListener)
    /**
     * SharedPreferencesSourceFactory creates this lazily on first access, which is the addObserver
     * call in onCreate, so it follows this activity's lifecycle.
     */
    private val sourceOperator: Translator by lazy(SharedPreferencesSourceFactory)
    /**
     * This is a plain field, not saved state, so a recreated activity starts at false and searches
     * again on its first resume.
     */
    private var hasFetched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(sourceOperator)

        binding.outletsRv.adapter = outletsAdapter.withLoadStateFooter(PagingLoadStateAdapter(true))
        binding.toolbar.setNavigationOnClickListener(ManageOutletsNavigationListener(this, 0))
        binding.toolbar.inflateMenu(R.menu.manage_outlets_menu)
        binding.toolbar.setOnMenuItemClickListener(ManageOutletsActionListener(this))

        val user = AppPreferences.get<User>("USER")
        if (user != null) {
            binding.fullNameTv.text = user.getFullName()

            // The email is shown when present; a null or empty email falls back to the phone
            // contact.
            binding.contactTv.text = if (user.email.isNullOrEmpty()) user.getPhoneNumberContact() else user.email

            // While the profile image loads, Glide shows a placeholder built from the user's full
            // name.
            Glide.with(this)
                .load(user.profileImage)
                .placeholder(ImageLoaderUtils.placeholderDrawable(this, user.getFullName()))
                .into(binding.profileIv)
        }

        binding.swipeRefreshLayout.setOnRefreshListener(ManageOutletsActionListener(this))
        binding.claimAShopBtn.setOnClickListener(ManageOutletsNavigationListener(this, 1))

        statusBar(color = android.R.color.white, lightIcon = true)

        viewModelProperty.loading.observe(this, ManageOutletsObserver(this, 0))
        viewModelProperty.error.observe(this, ManageOutletsObserver(this, 1))
        viewModelProperty.outlets.observe(this, ManageOutletsObserver(this, 2))
        viewModelProperty.survey.observe(this, ManageOutletsObserver(this, 3))
    }

    override fun onResume() {
        super.onResume()
        // The outlets are loaded only on the first resume.
        if (!hasFetched) {
            hasFetched = true
            val model = viewModelProperty
            // The search is launched in the view model's scope, so it keeps running if the
            // activity is destroyed mid-request; postValue works on whichever thread the coroutine
            // resumes on.
            model.viewModelScope.launch {
                model.outletsLiveData.postValue(model.searchOutlets())
            }
        }
    }

}
