/*
 * Lazily supplies one of the activity's view-model lookup objects, chosen by the index fixed at
 * construction, so one class serves as three zero-argument suppliers.
 */
package app.barcodescan.capture

import com.renlaro.app.features.barcodescan.CameraVisionActivity
import kotlin.jvm.internal.Lambda

class ActivityStoreSupplier(private val activity: CameraVisionActivity, private val index: Int) :
    Lambda<Any>(0), Function0<Any> {
    // 0: view model factory, 1: view model store, otherwise creation extras
    override fun invoke(): Any = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
