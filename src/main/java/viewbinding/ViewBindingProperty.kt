package viewbinding

import android.app.Activity
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * An activity's binding, inflated on first read through the binding class's static
 * `inflate(LayoutInflater)` (view and data bindings both have one), which then becomes the
 * activity's content view. The first read has to come after `super.onCreate`.
 */
class ViewBindingProperty<T : ViewBinding>(
    private val bindingClass: Class<T>,
    private val activity: Activity,
) : ReadOnlyProperty<Any, T> {
    private var binding: T? = null

    /**
     * Invoked with a null receiver because inflate is static; a binding class without
     * inflate(LayoutInflater) throws NoSuchMethodException.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        binding ?: bindingClass.getMethod("inflate", android.view.LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater)
            .let { bindingClass.cast(it)!! }
            .also {
                // Cached before setContentView, so later reads return it and the content view is
                // set only once.
                binding = it
                activity.setContentView(it.root)
            }
}
