package outlets

import com.renlaro.app.features.outlets.SearchOutletActivity
import kotlin.jvm.internal.Lambda

/**
 * Types 0–2 and 3–5 return the same three values, so two view model delegates can each get
 * factory, store and creation extras.
 */
class ViewModelOwnerProvider : Lambda<Any?>, Function0<Any?> {  // type selects what is provided
    private val type: Int
    private val activity: SearchOutletActivity

    constructor(activity: SearchOutletActivity, type: Int) : super(0) {
        this.activity = activity
        this.type = type
    }

    // Factory, store and creation extras for the activity's view model delegates
    override fun invoke(): Any? = when (type) {
        0 -> activity.defaultViewModelProviderFactory

        1 -> activity.viewModelStore

        2 -> activity.defaultViewModelCreationExtras

        3 -> activity.defaultViewModelProviderFactory

        4 -> activity.viewModelStore

        else -> activity.defaultViewModelCreationExtras
    }
}
