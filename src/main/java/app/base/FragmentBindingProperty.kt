package app.base

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's binding, inflated on first read (in onCreateView) through the binding class's
 * static `inflate(LayoutInflater)`, and dropped when the fragment's view is destroyed, so a new
 * view gets a new binding.
 */
class FragmentBindingProperty<T : ViewBinding>(
    private val bindingClass: Class<T>,
    private val fragment: Fragment,
) : ReadOnlyProperty<Any, T> {
    private var binding: T? = null

    init {
        // The owner becomes null when the fragment's view is destroyed. Clearing the binding then
        // makes the next read inflate a fresh one instead of holding the old view.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner -> if (owner == null) binding = null }
    }

    /**
     * getMethod throws NoSuchMethodException unless bindingClass declares a static
     * inflate(LayoutInflater).
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        binding ?: bindingClass.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, fragment.layoutInflater)
            .let { bindingClass.cast(it)!! }
            .also { binding = it }
}
