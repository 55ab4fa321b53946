package com.renlaro.app.features.checklist

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import checklist.BaseChecklistActivity
import com.renlaro.app.features.checklist.databinding.ActivityGigChecklistBinding
import helpers.NavigationHelper
import kotlinx.coroutines.launch
import viewbinding.ActivityBindingProperty

class GigChecklistActivity : BaseChecklistActivity(0) {

    /**
     * Inflation is lazy and happens on first access of the property.
     */
    private val binding by ActivityBindingProperty(ActivityGigChecklistBinding::class.java, this)

    private val viewModel: ChecklistViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Accessing the binding inflates the layout.
        binding

        // The final flag is passed with a white status bar, where dark icons stay readable.
        NavigationHelper.setStatusBarColor(this, android.R.color.white, true)

        viewModel.pictureStep.observe(this) {
            // Any value on pictureStep, whatever its content, opens the photo picker.
            pickTakePhoto()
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
}
