/*
 * Returns, on each call, the activity's default view-model factory for type 0, its view-model
 * store for 1, otherwise its creation extras.
 */
package pelvania

import com.renlaro.app.features.pelvania.PelvaNiaActivity

class ActivityStoreSupplier(
    val activity: PelvaNiaActivity,
    private val type: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
