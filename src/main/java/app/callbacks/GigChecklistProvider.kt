package app.callbacks

import com.renlaro.app.features.checklist.GigChecklistActivity
import kotlin.jvm.internal.Lambda

/**
 * Supplies values from the checklist activity; [variant] selects which one.
 */
class GigChecklistProvider(
    @JvmField val activity: GigChecklistActivity,
    @JvmField val variant: Int,
) : Lambda<Any>(0), Function0<Any> {
    /**
     * Variant 1 hands back the activity's own ViewModelStore; any variant other than 0 or 1 falls
     * through to the creation extras.
     */
    override fun invoke(): Any =
        when (variant) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
