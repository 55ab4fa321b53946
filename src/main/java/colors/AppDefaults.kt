package colors

import android.content.Context
import androidx.core.content.ContextCompat

/** Colour lookup for the bindings (ContextCompat.getColor under the name they import). */
object AppDefaults {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
