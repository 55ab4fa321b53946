package com.renlaro.app.features.barcodescan

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.viewmodel.coroutines.BaseViewModel

/**
 * The barcode scanner's state, kept across rotations: the value last read (shown under the
 * viewfinder) and, through BaseViewModel's loading, whether a photo of it is being taken.
 */
class CameraVisionViewModel(private val context: Context) : BaseViewModel() {
    /**
     * Read by the activity through BarcodeUiCallback kind 0, which shows the scanned value.
     */
    val barcodeText = MutableLiveData<String>()
}
