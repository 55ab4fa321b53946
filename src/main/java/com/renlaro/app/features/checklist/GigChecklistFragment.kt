/*
 * Connects the checklist screen to the activity's ChecklistViewModel: each row's action does
 * nothing once the row is completed, and observers turn the model's LiveData into row ticks, the
 * bound gig item, toasts and the root's enabled state. The photo row only writes pictureStep, and
 * the activity's observer of that same model opens the picker.
 */
package com.renlaro.app.features.checklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.callbacks.ChecklistInvoker
import app.callbacks.ChecklistObserver
import app.ui2.defaultDialog
import app.callbacks.BaseInjectingFragment
import kotlinx.coroutines.launch
import app.base.FragmentBindingProperty
import com.renlaro.app.features.checklist.databinding.FragmentGigChecklistBinding

/**
 * Injected by its Hilt base (BaseInjectingFragment, imported under its other name): the
 * fragment's component comes from the activity's, and its view model from Hilt's factory. The nav
 * graph's routes (not served) are the screens ChecklistInvoker opens.
 */
class GigChecklistFragment : BaseInjectingFragment() {

    /** Shown while the checklist talks to the server (ChecklistObserver kind 3). */
    val loadingDialog: Dialog by lazy { requireContext().defaultDialog() }

    val binding by FragmentBindingProperty(FragmentGigChecklistBinding::class.java, this)
    /**
     * Scoped to the activity, so GigChecklistActivity observes this same instance and sees
     * pictureStep and statusState.
     */
    val viewModel: ChecklistViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            // Routed through the dispatcher so any registered back callbacks run before the
            // default back handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Each action reads its row's completed flag first, so a ticked row ignores taps.
        binding.checklistCompleteProfile.checklistAction = {
            if (!binding.checklistCompleteProfile.completed) {
                ChecklistInvoker(this, 2)()
            }
        }

        binding.checklistPayment.checklistAction = {
            if (!binding.checklistPayment.completed) {
                ChecklistInvoker(this, 1)()
            }
        }

        binding.checklistProfilePicture.checklistAction = {
            if (!binding.checklistProfilePicture.completed) {
                // Any assignment notifies observers even when the value is already null, and the
                // activity treats each new value as a request to open the photo picker.
                viewModel.pictureStep.value = null
            }
        }

        binding.checklistMapperGuide.checklistAction = {
            if (!binding.checklistMapperGuide.completed) {
                ChecklistInvoker(this, 3)()
                // viewModelScope keeps the server update running even if this view is destroyed;
                // markCheckList returns at once if the user already has the guide flag.
                viewModel.viewModelScope.launch(viewModel.defaultDispatcher) { viewModel.markCheckList() }
            }
        }

        // True ticks all four rows; false or null leaves them as they are.
        viewModel.statusState.observe(viewLifecycleOwner) { status ->
            if (status == true) {
                binding.checklistCompleteProfile.completed = true
                binding.checklistPayment.completed = true
                binding.checklistProfilePicture.completed = true
                binding.checklistMapperGuide.completed = true
            }
        }

        // gigState, progressState and submitState all assign binding.item, so whichever emits last
        // decides what is bound.
        viewModel.gigState.observe(viewLifecycleOwner) { gigState ->
            binding.item = gigState?.data
        }

        // Any value ticks the row, including the null that updateState posts when the flag is
        // present.
        viewModel.profileStep.observe(viewLifecycleOwner) {
            binding.checklistCompleteProfile.completed = true
        }

        viewModel.paymentStep.observe(viewLifecycleOwner) {
            binding.checklistPayment.completed = true
        }

        viewModel.progressState.observe(viewLifecycleOwner) { progressState ->
            binding.item = progressState.second
            binding.checklistProgressHeader.clearAnimation()
        }

        viewModel.mapperStep.observe(viewLifecycleOwner) {
            binding.checklistMapperGuide.completed = true
        }

        viewModel.submitState.observe(viewLifecycleOwner) {
            binding.item = viewModel.gigState.value?.data
        }

        viewModel.errorState.observe(viewLifecycleOwner) { error ->
            error?.let {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }

        // Only true disables the root; false or null enables it again.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding.root.isEnabled = it != true
        }

        // A posted navigation lambda runs here on the main thread; null does nothing.
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            it?.invoke()
        }

        // The reward value itself is not read; each emission just stops the header's animation.
        viewModel.rewardState.observe(viewLifecycleOwner) {
            binding.checklistProgressHeader.clearAnimation()
        }

        viewModel.messageState.observe(viewLifecycleOwner) { message ->
            message?.let {
                Toast.makeText(requireContext(), it.toString(), Toast.LENGTH_SHORT).show()
            }
        }

        // The rows the gig asks for, the step bar, the photo row's tick, the loader and a profile
        // that could not be fetched.
        viewModel.gigState.observe(viewLifecycleOwner, ChecklistObserver(this, 4)::invoke)
        viewModel.stepCount.observe(viewLifecycleOwner, ChecklistObserver(this, 5)::invoke)
        viewModel.stepsDone.observe(viewLifecycleOwner, ChecklistObserver(this, 6)::invoke)
        viewModel.pictureState.observe(viewLifecycleOwner, ChecklistObserver(this, 10)::invoke)
        // loadingState has a second observer above, so each value both toggles the root's enabled
        // state and reaches this one.
        viewModel.loadingState.observe(viewLifecycleOwner, ChecklistObserver(this, 3)::invoke)
        viewModel.profileError.observe(viewLifecycleOwner, ChecklistObserver(this, 7)::invoke)
        // The demographic lookup's answers: that survey in the personal-info screen, or a notice.
        viewModel.demographicSurvey.observe(viewLifecycleOwner, ChecklistObserver(this, 0)::invoke)
        viewModel.noDemographicSurvey.observe(viewLifecycleOwner, ChecklistObserver(this, 1)::invoke)
    }

    override fun onResume() {
        super.onResume()
        // Back from a row's screen (or opening): the server's profile says which rows are done.
        ChecklistInvoker(this, 0)()
    }
}
