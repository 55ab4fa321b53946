package com.renlaro.app.features.barcodescan

import android.Manifest
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.ImageAnalysis
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.barcodescan.capture.ActivityStoreSupplier
import app.barcodescan.capture.BarcodeUiCallback
import app.callback.ResultConsumer
import app.ui2.HostActivity
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.renlaro.app.R
import com.renlaro.app.features.barcodescan.databinding.ActivityCameraVisionBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import viewbinding.ViewBindingProperty
import java.util.concurrent.atomic.AtomicBoolean
import app.callbacks.DialogClickListener

/**
 * The survey's barcode scanner (OPEN_CAMERA_VISION, for a result): the camera's frames go through
 * the barcode scanner (ResultConsumer kind 2); a digits-only value read 3 frames running is shown,
 * photographed (captureRetry) and returned as BARCODE_TEXT with the photo as BARCODE_IMAGE.
 */
@AndroidEntryPoint
class CameraVisionActivity : HostActivity() {

    val binding: ActivityCameraVisionBinding by ViewBindingProperty(ActivityCameraVisionBinding::class.java, this)

    /**
     * Store, factory and extras all come from this activity (ActivityStoreSupplier kinds 1, 0, 2),
     * so the model outlives rotations with the activity's store.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModelLazy: Lazy<CameraVisionViewModel> = ViewModelLazy(
        CameraVisionViewModel::class,
        ActivityStoreSupplier(this, 1) as () -> ViewModelStore,
        ActivityStoreSupplier(this, 0) as () -> ViewModelProvider.Factory,
        ActivityStoreSupplier(this, 2) as () -> CreationExtras,
    )

    lateinit var defaultDispatcher: CoroutineDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * Lazy, so the dialog is only built on first use. It is not cancelable, so back can't dismiss
     * it while the photo is being taken.
     */
    val progressDialog: ProgressDialog by lazy {
        ProgressDialog(this).apply {
            setMessage(getString(R.string.barcode_photo_progress))
            setCancelable(false)
        }
    }

    lateinit var lifecycleCameraController: LifecycleCameraController

    /**
     * Closed in onDestroy.
     */
    val barcodeScanner: BarcodeScanner = BarcodeScanning.getClient()

    /** Set while a read value is being photographed and returned, so later frames are ignored. */
    val isProcessingBarcode = AtomicBoolean(false)
    var lastBarcodeValue: String? = null
    /**
     * Together with lastBarcodeValue, counts how many frames in a row have read the same value.
     */
    var barcodeMatchCount = 0

    /** The invalid-barcode dialog, kept so scans don't stack them. */
    var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = viewModelLazy.value
        // Bound to this activity's lifecycle: after a rotation each observer gets the model's
        // latest value straight away.
        viewModel.barcodeText.observe(this) { BarcodeUiCallback(this, 0).invoke(it) }
        viewModel.loading.observe(this) { BarcodeUiCallback(this, 1).invoke(it) }

        // Built even without the camera permission, but it is only bound to the lifecycle below
        // once the permission is granted.
        lifecycleCameraController = LifecycleCameraController(this)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Without the camera there is nothing to scan: OK closes the screen with no result
            // (DialogClickListener's CameraVisionActivity branch).
            AlertDialog.Builder(this)
                .setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.ok, DialogClickListener(this, 9))
                .setCancelable(false)
                .show()
            // Stops here: no lifecycle binding, no analyzer and no preview.
            return
        }
        // The camera now starts and stops with this activity's lifecycle.
        lifecycleCameraController.bindToLifecycle(this)
        @Suppress("UNCHECKED_CAST")
        lifecycleCameraController.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(this),
            MlKitAnalyzer(
                listOf(barcodeScanner),
                ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL,
                ContextCompat.getMainExecutor(this),
                ResultConsumer(this, 2) as Consumer<MlKitAnalyzer.Result>,
            ),
        )
        binding.previewView.controller = lifecycleCameraController
    }

    // ActivityActionCallback's kind 6 (in its .2 piece, over Hilt's internals): the dispatchers its
    // Hilt base would inject.
    override fun inject() {
        // The guard keeps a second call from running injection or setting the dispatchers again.
        if (!injected) {
            super.inject()
            defaultDispatcher = Dispatchers.Default
            mainDispatcher = Dispatchers.Main
        }
    }

    override fun onDestroy() {
        // Dismissed here so the dialog windows don't outlive the activity.
        alertDialog?.dismiss()
        // Reading isShowing creates the lazy dialog if it was never used.
        if (progressDialog.isShowing) progressDialog.dismiss()
        // Releases the scanner client's resources.
        barcodeScanner.close()
        super.onDestroy()
    }
}
