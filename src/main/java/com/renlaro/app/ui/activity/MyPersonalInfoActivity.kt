/*
 * Multi-step personal info screen with five pages in binding.viewpager, each matched by one check
 * icon, check1 to check5. It loads profile options through DropDownViewModel and hands its loading
 * and options streams, and PersonalViewModel's survey state, to MyPersonalInfoHandler.
 * setStepIndicator marks a step done. navigateBack, reached from the back views and the system
 * back press, moves back one page and resets that step's icon.
 */
package com.renlaro.app.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.ui.BaseActivity
import app.ui.callbacks.MyPersonalInfoHandler
import app.ui.callbacks.MyPersonalInfoProvider
import com.renlaro.app.R
import com.renlaro.app.databinding.ActivityMyPersonalInfoBinding
import com.renlaro.app.ui.personal.PersonalViewModel
import com.renlaro.app.viewmodel.DropDownViewModel
import app.payment.setup.BankAccountFragment
import navigation.NavigationHelper
import app.callbacks.ObserverWrapper
import app.paymentaccount.ui.ConnectPaymentAccountFragment
import viewbinding.ViewBindingProperty

class MyPersonalInfoActivity : BaseActivity(), View.OnClickListener {

    // Injection happens once a context becomes available (FilePickedCallback's kind 17, the
    // merged Hilt inject listener, which stays out of the build)
    init {
        injected = false
        addOnContextAvailableListener { inject() }
    }

    private val bindingDelegate = ViewBindingProperty(ActivityMyPersonalInfoBinding::class.java, this)
    val binding: ActivityMyPersonalInfoBinding by bindingDelegate

    /**
     * Kotlin's lazy builds the value on first access, with synchronized initialization by default.
     */
    val lazyHolder = lazy(MyPersonalInfoProvider(this, 0))

    private val dropDownViewModelDelegate = viewModels<DropDownViewModel>()
    private val viewModel: DropDownViewModel
        get() = dropDownViewModelDelegate.value

    private val personalViewModelDelegate = viewModels<PersonalViewModel>()
    private val mPerosnalVM: PersonalViewModel
        get() = personalViewModelDelegate.value

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding.setClickListener(this)
        NavigationHelper.setStatusBarColor(this, R.color.status_bar_black, false)
        // Requested before the observers attach; LiveData hands its latest value to an observer
        // when it becomes active, so an early result still arrives.
        viewModel.fetchProfileOptions()
        viewModel.loading.observe(this, ObserverWrapper(13, MyPersonalInfoHandler(this, 0)))
        viewModel.optionsState.observe(this, ObserverWrapper(13, MyPersonalInfoHandler(this, 1)))
        mPerosnalVM.showSurveyState.observe(this, ObserverWrapper(13, MyPersonalInfoHandler(this, 2)))
    }

    override fun onClick(view: View) {
        if (view == binding.imgBack || view == binding.backPressedView) {
            navigateBack()
        }
    }

    /**
     * i indexes check1 to check5, so it must be 0 to 4; for example, 2 sets check3 to done. Only
     * navigateBack puts an icon back to pending.
     */
    fun setStepIndicator(i: Int) {
        val views = arrayOf(binding.check1, binding.check2, binding.check3, binding.check4, binding.check5)
        views[i].setImageResource(R.drawable.ic_step_done)
    }

    fun navigateBack() {
        if (binding.viewpager.currentItem == 0) {
            super.onBackPressedDispatcher.onBackPressed()
        } else {
            // With no fragments this is null, which fails the type check below and falls through
            // to the normal page step.
            val lastFragment = getSupportFragmentManager().fragments.lastOrNull()
            // On the last page, a bank account form at step 2 goes back to step 1 first
            if (lastFragment is BankAccountFragment && binding.viewpager.currentItem == 4) {
                // Returning here leaves the pager on page 4 and all icons unchanged; any other
                // step falls through to the page step.
                val step = lastFragment.currentStepIndex
                if (step == 2) {
                    lastFragment.replaceStepFragment(ConnectPaymentAccountFragment(), 1)
                    return
                }
            }
            // false jumps to the previous page without a scroll animation.
            binding.viewpager.setCurrentItem(binding.viewpager.currentItem - 1, false)
            val currentItem = binding.viewpager.currentItem
            val views = arrayOf(binding.check1, binding.check2, binding.check3, binding.check4, binding.check5)
            // The icon reset belongs to the page just left. For example, going from 3 to 2 gives
            // currentItem 2 and resets check4 (index 3). The range 0..3 keeps currentItem + 1
            // within the five icons.
            if (currentItem in 0..3) {
                views[currentItem + 1].setImageResource(R.drawable.ic_step_pending)
            }
        }
    }

    /**
     * Sends the system back press through the same page-stepping logic as the on-screen back
     * views.
     */
    override fun onBackPressed() {
        navigateBack()
    }
}
