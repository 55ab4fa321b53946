package com.renlaro.app.features.checklist

import app.callbacks.BaseInjectingActivity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.renlaro.app.features.checklist.databinding.ActivityGigChecklistBinding
import navigation.NavigationHelper
import kotlinx.coroutines.launch
import media.picker.MediaPicker
import viewbinding.ViewBindingProperty

class GigChecklistActivity : BaseInjectingActivity(0) {

    /** Registers its result launchers with the activity, so it is made before the activity starts. */
    private val mediaPicker = MediaPicker(this)

    /**
     * Inflation is lazy and happens on first access of the property.
     */
    private val binding by ViewBindingProperty(ActivityGigChecklistBinding::class.java, this)

    private val viewModel: ChecklistViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Accessing the binding inflates the layout.
        binding

        // The final flag is passed with a white status bar, where dark icons stay readable.
        NavigationHelper.setStatusBarColor(this, android.R.color.white, true)

        // A value pictureStep already held before this activity observed it belongs to an earlier
        // tap (the tap sets null), so its redelivery to a recreated activity is skipped.
        var staleStep = viewModel.pictureStep.isInitialized
        viewModel.pictureStep.observe(this) {
            // Any new value on pictureStep, whatever its content, opens the photo picker.
            if (staleStep) staleStep = false else pickTakePhoto()
        }

        // Every row the gig asks for is done: the gig screen may start the gig now.
        viewModel.statusState.observe(this) { done ->
            if (done == true) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        viewModel.viewModelScope.launch(viewModel.defaultDispatcher) {
            // Re-posting the same gig on resume makes observers redraw with data changed by
            // screens the user returned from.
            viewModel.gigState.value?.let {
                viewModel.gigState.postValue(it)
            }
        }
    }

    /** The photo row: the camera takes a photo, which the view model uploads as the profile picture. */
    fun pickTakePhoto() = mediaPicker.showSourceChooser(true) { _, _, file -> viewModel.uploadProfilePicture(file) }
}
