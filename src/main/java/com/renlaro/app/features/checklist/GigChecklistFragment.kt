package com.renlaro.app.features.checklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.base.FragmentBindingProperty
import checklist.ComponentEntryPoint
import com.renlaro.app.features.checklist.databinding.FragmentGigChecklistBinding

class GigChecklistFragment : ComponentEntryPoint() {

    private val binding by FragmentBindingProperty(FragmentGigChecklistBinding::class.java, this)
    /**
     * Shares the activity's view model, so the activity and fragment observe the same LiveData.
     */
    private val viewModel: ChecklistViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Actions navigate only while their step is incomplete; tapping a completed step does
        // nothing.
        binding.checklistCompleteProfile.checklistAction = {
            if (!binding.checklistCompleteProfile.completed) {
                findNavController().navigate("gig_update_profile")
            }
        }

        binding.checklistPayment.checklistAction = {
            if (!binding.checklistPayment.completed) {
                findNavController().navigate("gig_add_payment")
            }
        }

        binding.checklistProfilePicture.checklistAction = {
            if (!binding.checklistProfilePicture.completed) {
                findNavController().navigate("gig_take_photo")
            }
        }

        binding.checklistMapperGuide.checklistAction = {
            if (!binding.checklistMapperGuide.completed) {
                findNavController().navigate("gig_mapper_guide")
            }
        }

        viewModel.statusState.observe(viewLifecycleOwner) { status ->
            if (status == true) {
                binding.checklistCompleteProfile.completed = true
                binding.checklistPayment.completed = true
                binding.checklistProfilePicture.completed = true
                binding.checklistMapperGuide.completed = true
            }
        }

        viewModel.gigState.observe(viewLifecycleOwner) { gigState ->
            binding.item = gigState?.data
        }

        // Any emission, including an error response, marks the step completed, since the value is
        // never read.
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
            // Rebinds the current gig after a submit rather than using the submit response.
            binding.item = viewModel.gigState.value?.data
        }

        viewModel.errorState.observe(viewLifecycleOwner) { error ->
            error?.let {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            // A null loading flag counts as not loading and keeps the screen enabled.
            binding.root.isEnabled = it != true
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            // The event holds a callback run here, so navigation happens on the main thread with
            // the fragment attached.
            it?.invoke()
        }

        viewModel.rewardState.observe(viewLifecycleOwner) {
            binding.checklistProgressHeader.clearAnimation()
        }

        viewModel.messageState.observe(viewLifecycleOwner) { message ->
            message?.let {
                Toast.makeText(requireContext(), it.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
